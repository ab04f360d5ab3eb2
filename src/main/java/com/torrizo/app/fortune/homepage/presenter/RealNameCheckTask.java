package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.homepage.model.RealNameRequest;
import com.torrizo.app.fortune.homepage.model.RealNameResponse;

import java.lang.ref.WeakReference;

/**
 * RealNameCheckTask.java
 * 
 * @ClassName RealNameCheckTask
 * @Description Loads the real name info of the current user.
 */
public class RealNameCheckTask extends CommonAsyncTask<Void, Integer, RealNameResponse> {

    /**
     * Weak so the task does not keep a finished page alive.
     */
    private WeakReference<Listener> listenerRef;

    @Override
    protected RealNameResponse doInBackground(Void... params) {
        return loadRealName(params);
    }

    @Override
    protected void onPostExecute(RealNameResponse result) {
        dispatchResult(result);
    }

    public void setListener(Listener listener) {
        listenerRef = new WeakReference<Listener>(listener);
    }

    /**
     * Requires a current user; getCurrentUser's result is dereferenced directly.
     */
    protected RealNameResponse loadRealName(Void... params) {
        RealNameRequest request = new RealNameRequest();
        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        request.userId = user.getUserId();
        request.token = user.getToken();
        return FortuneApi.requestRealNameInfo(request);

    }

    /**
     * Calls the base class post-execute, then passes the result, even null, to a listener that is
     * still reachable.
     */
    protected void dispatchResult(RealNameResponse result) {
        super.onPostExecute(result);

        if (listenerRef != null) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onRealNameLoaded(result);
            }
        }
    }

    /**
     * The real name listener definition
     * 
     * Notice not to hold strong reference of the listener, the task may be run
     * even though the calling page is finished.
     */
    public interface Listener {
        void onRealNameLoaded(RealNameResponse result);
    }

}

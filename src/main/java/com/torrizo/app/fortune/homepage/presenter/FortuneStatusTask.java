/*
 * Async task that loads the current user's account status through FortuneApi.requestHomepageInfo
 * in the background and hands the reply, possibly null, to a weakly held listener on completion.
 * onPostExecute routes through dispatchResult, which runs the base onPostExecute first and then
 * notifies the listener.
 */
package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.homepage.model.AccountStatusResponse;
import com.torrizo.app.fortune.homepage.model.FortuneRequest;

import java.lang.ref.WeakReference;

/**
 * FortuneStatusTask.java
 * 
 * @ClassName FortuneStatusTask
 * @Description Loads the account status of the current user.
 */
public class FortuneStatusTask extends CommonAsyncTask<Void, Integer, AccountStatusResponse> {

    private WeakReference<Listener> listenerRef;

    @Override
    protected AccountStatusResponse doInBackground(Void... params) {
        return loadStatus(params);
    }

    @Override
    protected void onPostExecute(AccountStatusResponse result) {
        dispatchResult(result);
    }

    public void setListener(Listener listener) {
        // Passing null still creates a reference whose get returns null, so no callback is made.
        listenerRef = new WeakReference<Listener>(listener);
    }

    public void clearListener() {
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
    }

    /**
     * Only userId and token are set, and cmd and version stay null here. A current user must
     * exist, since it is read without a null check.
     */
    protected AccountStatusResponse loadStatus(Void... params) {
        FortuneRequest request = new FortuneRequest();
        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        request.userId = user.getUserId();
        request.token = user.getToken();
        return FortuneApi.requestHomepageInfo(request);

    }

    protected void dispatchResult(AccountStatusResponse result) {
        super.onPostExecute(result);

        // Nothing is delivered after clearListener, or once the listener has been collected.
        if (listenerRef != null) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onStatusLoaded(result);
            }
        }
    }

    /**
     * The account status listener definition
     * 
     * Notice not to hold strong reference of the listener, the task may be run
     * even though the calling page is finished.
     */
    public interface Listener {
        void onStatusLoaded(AccountStatusResponse result);
    }

}

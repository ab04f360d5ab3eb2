/*
 * Fetches one card's engine state from the net bank service on a background thread and passes it
 * to a weakly held listener. doInBackground runs loadEngineState. onPostExecute casts the bean and
 * hands it to deliverResult, together with the showErrors flag given to the constructor. If no
 * listener is set when the task finishes, the result is dropped.
 */
package com.torrizo.app.cardmanager.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.EngineStateBean;
import com.torrizo.app.cardmanager.model.RestClient;
import com.torrizo.app.cardmanager.model.api.NetBankService;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.LogUtil;

import java.lang.ref.WeakReference;

public class CardEngineStateTask extends CommonAsyncTask {

    /**
     * Held weakly so a pending task does not keep the listener alive; once the listener is
     * collected or cleared, results are silently discarded.
     */
    private WeakReference<EngineStateListener> listenerRef;
    private Card card;
    private boolean showErrors = false;
    private Handler handler = new Handler(Looper.getMainLooper());

    public CardEngineStateTask(Card card, boolean showErrors) {
        this.card = card;
        this.showErrors = showErrors;
    }

    public interface EngineStateListener {
        public void onEngineState(EngineStateBean engineState, boolean isException);
    }

    public void setListener(EngineStateListener listener) {
        listenerRef = new WeakReference<EngineStateListener>(listener);
    }

    public void clearListener() {
        if (listenerRef != null) {
            listenerRef.clear();
            listenerRef = null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadEngineState();
    }

    /**
     * Returns null when there is no current user or when the service call throws. If the stored
     * user id is not a number, the request is still sent, with userId left at 0.
     */
    protected EngineStateBean loadEngineState(Void... params) {
        NetBankService service = RestClient.getRestAdapter().create(
                NetBankService.class);
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        EngineStateBean node = null;
        if (user != null) {
            long userId = 0L;
            try {
                userId = Long.parseLong(user.getUserId());
            } catch (Exception e) {
            }
            try {
                // The account id is sent as its decimal string; the remaining constant arguments
                // are passed through unchanged.
                node = service.getEngineStateSilence("" + card.accountId, userId,
                        user.getToken(), 17, "1.0");
            } catch (Exception e) {
                LogUtil.logDebug("ceshi", Log.getStackTraceString(e));
                node = null;
            }

        }

        return node;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((EngineStateBean) result);
    }

    protected void deliverResult(EngineStateBean result) {
        if (listenerRef != null) {
            EngineStateListener listener = listenerRef.get();
            if (listener != null) {
                // The second argument is the showErrors flag from the constructor, not whether the
                // call failed; a failed load shows up as a null engineState.
                listener.onEngineState(result, showErrors);
            }
        }
    }
}

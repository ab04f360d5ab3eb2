/*
 * Background task that asks the net-bank service to log in silently for one card and hands the
 * returned engine state to a weakly held LoginListener. doInBackground returns null unless it has
 * a non-null card, a loaded current user and a user id that parses to a non-zero number; it also
 * returns null when the call throws. deliverResult passes that result to the listener if the
 * listener is still reachable, null included.
 */
package com.torrizo.app.cardmanager.controller;

import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.EngineStateHolder;
import com.torrizo.app.cardmanager.model.RestClient;
import com.torrizo.app.cardmanager.model.api.NetBankService;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.LogUtil;

import java.lang.ref.WeakReference;

public class SilentLoginTask extends CommonAsyncTask<Void, Void, EngineStateHolder>{
    public static interface LoginListener{
        public void onLoginResult(EngineStateHolder engineStateHolder);
    }

    /**
     * Held weakly, so the task does not keep the listener alive; a collected or cleared listener
     * means the result is dropped.
     */
    private WeakReference<LoginListener> listener;
    public void setListener(LoginListener loginListener){
        this.listener = new WeakReference<LoginListener>(loginListener);
    }

    /**
     * After this call deliverResult reaches no listener; calling it again does nothing, because
     * listener is already null.
     */
    public void clearListener(){
        if ( listener != null){
            listener.clear();
            listener = null;
        }
    }

    private Card card;

    public SilentLoginTask(Card card){
        this.card = card;
    }

    @Override
    protected EngineStateHolder doInBackground(Void... params) {
        EngineStateHolder response = null;
        if ( card != null ){
            final UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
            if ( userInfo != null ){
                long userId = 0;
                try{
                    userId = Long.parseLong(userInfo.getUserId());
                }
                catch(Exception e){
                    // a non-numeric user id leaves userId at 0
                }
                if ( 0 != userId){
                    NetBankService service = RestClient.getRestAdapter().create(NetBankService.class);
                    try{
                        // The argument order here is userId then accountId, the reverse of
                        // cancelCmdSilence; accountId is narrowed to int.
                        response = service.doLoginSilence(userId, (int)card.accountId, userInfo.getToken(), 17, "1.0");
                    }
                    catch(Exception e){
                        LogUtil.logDebug("error", Log.getStackTraceString(e));
                    }
                }
            }
        }
        return response;
    }

    @Override
    protected void deliverResult(EngineStateHolder response) {
        // The listener is also called with null, so it sees failed or skipped logins too.
        if ( listener != null && listener.get() != null){
            listener.get().onLoginResult(response);
        }
    }

}

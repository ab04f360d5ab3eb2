/*
 * Background task that runs a sequence of sync calls for the signed-in user and reports to a
 * weakly held listener whether any of them brought new data. The order is shopping sheets, then
 * no-bill shopping sheets, then liability data, then the bill list. A cancellation check between
 * steps returns false. If the no-bill, liability or bill sync returns true, the application's
 * global state is reloaded for the user. An exception before that point, for example from a null
 * current user, yields false.
 */
package com.torrizo.app.cardmanager.controller;

import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.LogUtil;

import java.lang.ref.WeakReference;

public class SyncCheckTask extends CommonAsyncTask<Void, Void, Boolean> {
    private WeakReference<ResultListener> listener;

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean hasSynced = false;
        try {
            final ZhangdanApplication application = ZhangdanApplication.getInstance();
            final UserInfo userInfo = application.loadCurrentUser(false);
            if ( isCancelled() ){
                return false;
            }
            SyncManager syncManager = new SyncManager(application, userInfo.getUserId(), userInfo.getToken());
            if ( isCancelled() ){
                return false;
            }
            // Its return value is not kept, so this step never makes the result true on its own.
            syncManager.syncShoppingSheets(1);
            if ( isCancelled() ){
                return false;
            }
            final boolean noBillSynced = syncManager.syncNoBillShoppingSheet(1, 500);
            if ( isCancelled() ){
                return false;
            }
            final boolean liabilitySynced = syncManager.syncLiabilityData();
            if ( isCancelled() ){
                return false;
            }
            final boolean billSynced = syncManager.syncBillList(1);
            // All three results are computed before this test, so every step runs even when an
            // earlier one already returned true.
            if ( liabilitySynced || billSynced || noBillSynced){
                hasSynced = true;
                application.getGlobalState().reload(ZhangdanApplication.getInstance(), userInfo.getUserId(), true);
            }
        } catch (Exception ex) {
            LogUtil.logDebug("ceshi", Log.getStackTraceString(ex));
        }
        return hasSynced;
    }

    public static interface ResultListener{
        public void onResult(boolean result);
    }

    /**
     * Registers the listener, and holds it weakly.
     */
    public void setListener(ResultListener resultListener) {
        listener = new WeakReference<SyncCheckTask.ResultListener>(resultListener);
    }

    /**
     * Clears and drops the weak reference, so a result delivered afterwards reaches no listener.
     */
    public void clearListener(){
        if ( listener != null ){
            listener.clear();
            listener = null;
        }
    }

    @Override
    protected void deliverResult(Boolean result) {
        // Does nothing when no listener was set, when it was cleared, or when it has been
        // collected.
        if ( listener != null){
            final ResultListener resultListener = listener.get();
            if ( resultListener != null ){
                resultListener.onResult(result);
            }
        }
    }
}

package com.torrizo.app.localdata;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.AppGlobal;

/**
 * Loads the signed-in user's data from the local database into AppGlobal off the main thread,
 * then tells the screens (the "download_data_end" broadcast) that the data changed.
 */
public class LocalDataTask {
    private final Context context;
    private CommonAsyncTask<Boolean, Void, Boolean> task;

    public LocalDataTask(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * refresh also rebuilds the bill list (AppGlobal.reload's last argument).
     */
    public void execute(boolean refresh) {
        cancel();
        task = new CommonAsyncTask<Boolean, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Boolean... params) {
                UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
                if (user == null || isCancelled()) {
                    return false;
                }
                AppGlobal.getInstance().reload(context, user.getUserId(), params[0]);
                return true;
            }

            @Override
            protected void deliverResult(Boolean loaded) {
                if (loaded != null && loaded) {
                    Intent intent = new Intent("com.torrizo.app.download_data_end");
                    intent.putExtra("new_user_bank", true);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        };
        task.executeInParallel(refresh);
    }

    public void cancel() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }
}

/*
 * Receives download broadcasts for the loading screen and drives its progress bar and exit.
 * Progress events move the bar's target forward while LoadingHandler animates toward it. The end
 * event stops that animation, fills the bar, starts the empty-bill alert service for the user,
 * opens the main screen and then finishes this one.
 */
package com.torrizo.app.activities.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.service.DownloadDataService;
import com.torrizo.app.service.EmptyBillAlertService;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;

class LoadingDownloadListener implements BroadcastManager.DownloadListener2 {

    final LoadingActivity activity;

    LoadingDownloadListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart() {
        LogUtil.logInfo("loading", "download start");
    }

    @Override
    public void onDownloadEnd(Bundle paramBundle) {
        LogUtil.logInfo("loading", "download end");
        // Removing message 1 stops the LoadingHandler tick loop, which would otherwise keep moving
        // the bar after it is filled.
        activity.handler.removeMessages(1);
        activity.progress = DownloadDataService.MAX_PROGRESS;
        activity.updateProgress(activity.progress);

        String completeText = activity.getString(R.string.loading_data_complete);
        activity.setDescription(completeText);

        Intent alertIntent = new Intent();
        alertIntent.setClass(activity, EmptyBillAlertService.class);
        alertIntent.putExtra("user_id", activity.userId);
        activity.startService(alertIntent);

        Intent toIntent = new Intent();
        toIntent.setClass(activity, MainFragmentActivity.class);
        toIntent.putExtra("from_login", true);
        String localPwd = AppPreferences.getLocalPwd(activity);
        // The lock extra is added when a lock screen instance already exists or a local password
        // is stored.
        boolean isLockShow = LockActivity.getInstance() != null;
        if (isLockShow || !TextUtils.isEmpty(localPwd)) {
            toIntent.putExtra("pwd_lcok", true);
        }
        activity.startActivity(toIntent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // overridePendingTransition is called right after finish so that the slide animation
        // applies to this exit.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onDownloadProgress(Bundle paramBundle) {
        // A blank message keeps the previous description.
        String name = paramBundle.getString("msg");
        int addon = paramBundle.getInt("progress");
        if (!CommonMethod.isBlank(name)) {
            activity.setDescription(name);
        }

        // The bar is set to the previous target before counter is replaced, so the shown value
        // lags one event behind: with counter 0, an event with progress 30 shows 0 and targets 30;
        // the next event with 60 shows 30 and targets 60.
        activity.progress = activity.counter;
        activity.updateProgress(activity.progress);
        activity.counter = addon;
    }
}

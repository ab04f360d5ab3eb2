/*
 * Puts the update screen into a retry state after a failed download. Only the OK button stays
 * visible, relabelled for downloading again.
 */
package com.torrizo.app.activities.usercenter;

import android.text.TextUtils;
import android.view.View;

class ShowDownloadErrorTask implements Runnable {
    final DownloadResultListener outer;
    final String message;

    ShowDownloadErrorTask(DownloadResultListener downloadResultListener, String message) {
        this.outer = downloadResultListener;
        this.message = message;
    }

    @Override
    public void run() {
        outer.activity.okButton.setVisibility(View.VISIBLE);
        outer.activity.dontAlertButton.setVisibility(View.GONE);
        outer.activity.cancelButton.setVisibility(View.GONE);
        outer.activity.okButton.setText("重新下载");
        if(outer.activity.progressText != null){
            // A null or empty message falls back to a generic network or server error text.
            if(!TextUtils.isEmpty(message)) outer.activity.progressText.setText(message);
            else outer.activity.progressText.setText("网络或服务器错误,请稍后重试!");
        }
        // Both flags are cleared, so the activity no longer treats a download as running or an APK
        // as ready.
        outer.activity.downloadStarted = false;
        outer.activity.installReady = false;
    }
}

/*
 * Receives DownLoader network errors and posts a ShowDownloadErrorTask through runOnUiThread, so
 * CheckUpdataActivity's views are changed on the UI thread.
 */
package com.torrizo.app.activities.usercenter;

import com.torrizo.app.util.DownLoader;

class DownloadResultListener implements DownLoader.OnNetworkErrorListener {

    final CheckUpdataActivity activity;

    DownloadResultListener(CheckUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.runOnUiThread(new ShowDownloadErrorTask(this, error));
    }
}

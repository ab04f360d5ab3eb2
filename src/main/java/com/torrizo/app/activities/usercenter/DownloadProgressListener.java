/*
 * Receives download progress from DownLoader and posts an UpdateProgressTask carrying count, size
 * and percent to the activity's UI thread, since views may only be changed there.
 */
package com.torrizo.app.activities.usercenter;

import com.torrizo.app.util.DownLoader;

class DownloadProgressListener implements DownLoader.OnDownLoadProgressListener {
    final CheckUpdataActivity activity;

    DownloadProgressListener(CheckUpdataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(double count, double size, String percent) {
        this.activity.runOnUiThread(new UpdateProgressTask(this, count, size, percent));
    }
}

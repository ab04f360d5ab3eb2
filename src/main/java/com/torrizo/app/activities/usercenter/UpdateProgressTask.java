/*
 * Applies one download progress report to the update screen on the UI thread. It sets the progress
 * bar, shows a percentage, and starts installation once progress reaches the maximum.
 */
package com.torrizo.app.activities.usercenter;

import com.torrizo.app.R;

class UpdateProgressTask implements Runnable {

    final DownloadProgressListener activity;
    final double maxValue;
    final double progressValue;
    final String versionName;

    UpdateProgressTask(DownloadProgressListener activity, double maxValue, double progressValue, String versionName) {
        this.activity = activity;
        this.maxValue = maxValue;
        this.progressValue = progressValue;
        this.versionName = versionName;
    }

    @Override
    public void run() {
        if(activity.activity.progressBar != null){
            // Both values are truncated to int for the bar. The percentage below uses the full
            // doubles.
            activity.activity.progressBar.setMax((int)maxValue);
            activity.activity.progressBar.setProgress((int)progressValue);
        }

        if(activity.activity.progressText != null){
            // Example: max 2048 and progress 512 give 25.0, which is formatted by sizeFormat and
            // passed with "%" into the version_update_progress string.
            double progressPercent = progressValue/maxValue *100;
            activity.activity.progressText.setText(activity.activity.getResources().getString(R.string.version_update_progress, activity.activity.sizeFormat.format(progressPercent), "%"));
            // Completion is detected by exact equality, and the done text then replaces the
            // percentage just set.
            if (maxValue == progressValue) {
                activity.activity.progressText.setText(R.string.version_download_ok);
            }
        }

        if(maxValue == progressValue){
            activity.activity.installReady = true;
            activity.activity.downloadStarted = false;
            // On completion the path passed in as versionName becomes apkPath and is handed
            // straight to installApk.
            activity.activity.apkPath = versionName;
            activity.activity.installApk(activity.activity.apkPath);
        } else {
            // Any partial report keeps installReady false.
            activity.activity.installReady = false;
        }
    }
}

/*
 * Turns import status events into screen states on AniHarasssActivity. Only msgWhat 1 with a
 * non-null bundle is handled; the bundle's status picks a state and msgObj carries its value, an
 * Integer percent for 1 and 2 and a Boolean for 0. The branches all write to the same shared
 * views. So a state shows what its own branch sets, plus anything earlier states left that this
 * branch does not touch; status 4, for example, does not call updateProgress.
 */
package com.alnevio.antiharasscontacts;

import android.os.Bundle;
import android.view.View;

import com.alnevio.antiharasscontacts.b.ImportEventDispatcher;

/**
 * 导入状态的回调
 */
class ImportStatusHandler implements ImportEventDispatcher.ImportStatusListener {

    final AniHarasssActivity activity;

    ImportStatusHandler(AniHarasssActivity activity) {
        this.activity = activity;
    }

    /**
     * 根据状态刷新界面
     */
    @Override
    public void onEvent(int msgWhat, Bundle msgData, Object msgObj) {
        if (msgWhat == 1) {
            if (msgData == null) {
                return;
            }
            // Bundle.getInt gives 0 for a missing key, so a bundle without status takes the
            // status-0 branch and needs a Boolean in msgObj.
            int status = msgData.getInt("status");
            if (status == 1) {
                // Unboxing needs an Integer: null throws NullPointerException and any other type
                // throws ClassCastException. For example, 42 shows "42" in the percent text and
                // moves the progress to 42.
                int cent = (Integer) msgObj;

                // 显示出來進度條
                activity.progressView.setVisibility(View.VISIBLE);
                activity.statusText.setText("");
                activity.statusText.setTextSize(25.0f);
                activity.percentText.setText(cent + ""); // 进度

                activity.actionButton.setText(R.string.antiharass_stop_service);

                activity.updateProgress(cent);

                activity.startScanAnimation();

                // 打開百分比的顯示
                activity.percentLayout.setVisibility(View.VISIBLE);
                activity.restartButton.setVisibility(View.GONE);

            } else if (status == 0) {
                // Logged in means the import is done, so it shows the finished view with the clear
                // button and restart visible. Otherwise it shows the idle start prompt at the
                // smaller 14 sp size, with progress reset to 0.
                boolean isLogined = (Boolean) msgObj;
                if (isLogined) {
                    activity.progressView.setVisibility(View.INVISIBLE);
                    activity.statusText.setTextSize(25.0f);
                    activity.statusText.setText(R.string.antiharass_escorting_for_you);

                    activity.actionButton.setText(R.string.antiharass_clear_phone_number);

                    activity.restartButton.setVisibility(View.VISIBLE);

                    activity.updateProgress(100);

                    // 百分比数字shut down
                    activity.percentLayout.setVisibility(View.GONE);

                    activity.stopScanAnimation();
                } else {
                    activity.statusText.setTextSize(14.0f);

                    // 进度条shut down
                    activity.progressView.setVisibility(View.INVISIBLE);
                    activity.statusText.setText(R.string.antiharass_start_service_notice);

                    activity.actionButton.setText(R.string.antiharass_start_service);
                    activity.restartButton.setVisibility(View.GONE);
                    activity.updateProgress(0);

                    activity.stopScanAnimation();

                    // 百分比数字shut down
                    activity.percentLayout.setVisibility(View.GONE);
                }

            } else if (status == 2) {
                // Completed import: the same finished view as a logged-in status 0, with progress
                // at 100 and restart visible.
                int cent = (Integer) msgObj;
                activity.progressView.setVisibility(View.INVISIBLE);
                activity.statusText.setTextSize(25.0f);
                activity.statusText.setText(R.string.antiharass_escorting_for_you);

                activity.actionButton.setText(R.string.antiharass_clear_phone_number);
                activity.stopScanAnimation();

                activity.updateProgress(100);

                // 百分比数字shut down
                activity.percentLayout.setVisibility(View.GONE);
                activity.restartButton.setVisibility(View.VISIBLE);
            } else if (status == 3) {
                // Clearing (status 3) and stopping (status 4) show a busy label and keep the scan
                // animation running, with the percent and restart hidden; the busy button labels
                // are literal strings, not resources.
                activity.progressView.setVisibility(View.INVISIBLE);
                activity.statusText.setText(R.string.antiharass_clearing_phone_number);
                activity.actionButton.setText("正在清除...");

                activity.statusText.setTextSize(25.0f);
                activity.startScanAnimation();

                activity.updateProgress(0);

                // 百分比数字shut down
                activity.percentLayout.setVisibility(View.GONE);

                activity.restartButton.setVisibility(View.GONE);
            } else if (status == 4) {
                activity.progressView.setVisibility(View.INVISIBLE);
                activity.statusText.setText(R.string.antiharass_stoping_service);
                activity.actionButton.setText("正在停止...");

                activity.statusText.setTextSize(25.0f);
                activity.startScanAnimation();

                // 百分比数字shut down
                activity.percentLayout.setVisibility(View.GONE);
                activity.restartButton.setVisibility(View.GONE);
            }
        }
    }
}

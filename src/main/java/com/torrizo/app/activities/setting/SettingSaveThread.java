/*
 * A background thread that asks the global app state to reload data for the activity's current
 * user, passing true, off the UI thread.
 */
package com.torrizo.app.activities.setting;

import com.torrizo.app.global.AppGlobal;

class SettingSaveThread extends Thread {

    final MsgNotifySettingActivity activity;

    SettingSaveThread(MsgNotifySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppGlobal.getInstance().reload(activity.getApplicationContext(),
                activity.userInfo.getUserId(), true);
    }
}

/*
 * Handles a tap that turns off the alarm for the item's remind type: it marks the activity's bills
 * as changed, saves the disabled flag in preferences, closes the alarm dialog and reloads the item
 * list.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.prefs.AppPreferences;

class DisableNotifyClickListener implements View.OnClickListener {

    final MsgNotifySettingActivity activity;
    final SettingItem item;

    DisableNotifyClickListener(MsgNotifySettingActivity activity, SettingItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.billChanged = true;
        AppPreferences.setNotifyAlarmEnabled(activity.getApplicationContext(),
                item.data.getRemindType(), false);
        // The dialog is closed before the reload starts, so the list refreshes behind it.
        activity.alarmDialog.dismiss();
        activity.new LoadItemsTask().execute();
    }
}

/*
 * Click handler for a switch row. It saves the opposite of the switch's captured state as the
 * minimum-payment reminder setting, marks the activity as changed, refreshes the list and starts
 * the activity's update thread.
 */
package com.torrizo.app.activities.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.prefs.AppPreferences;

class ToggleSwitchClickListener implements View.OnClickListener {

    final MsgNotifySettingActivity.MsgNotifySettingAdapter owner;
    final boolean checked;

    ToggleSwitchClickListener(MsgNotifySettingActivity.MsgNotifySettingAdapter adapter, boolean checked) {
        this.owner = adapter;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.activity.billChanged = true;
        // The saved value is the inverse of the checked state fixed at construction; it is not
        // read from the clicked view.
        AppPreferences.setMinPayRemind(owner.context, !checked);
        owner.activity.adapter.notifyDataSetChanged();
        owner.activity.startUpdateThread();
    }
}

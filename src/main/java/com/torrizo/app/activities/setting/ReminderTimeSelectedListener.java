/*
 * Receives the time picked in a wheel picker dialog for one reminder item. It enables that
 * reminder type in preferences, keeps the pick as the item's subtitle, and starts a background
 * write that reads that subtitle. It then rewrites the item's message text. The pick is expected
 * as three slash-separated parts, and the type given at construction chooses how they are shown.
 */
package com.torrizo.app.activities.setting;

import android.text.TextUtils;

import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.widget.dialog.WheelPickerDialog;

class ReminderTimeSelectedListener implements WheelPickerDialog.OnConfirmListener {

    final MsgNotifySettingActivity activity;
    final SettingItem item;
    final int type;

    ReminderTimeSelectedListener(MsgNotifySettingActivity activity, SettingItem item, int type) {
        this.activity = activity;
        this.item = item;
        this.type = type;
    }

    @Override
    public void onSelected(String dateTime) {
        activity.billChanged = true;
        AppPreferences.setNotifyAlarmEnabled(activity.getApplicationContext(),
                item.data.getRemindType(), true);
        item.data.setMessage("已关闭");
        // An empty pick still saves the enabled flag and the default message, but skips the
        // subtitle, the background write and the list refresh.
        if (!TextUtils.isEmpty(dateTime)) {
            item.subtitle = dateTime;
            // The subtitle is set on the line above, before the thread starts, because the thread
            // reads it.
            new UpdateReminderThread(this).start();
            String[] dateTimes = dateTime.split("/");
            // A pick that does not split into exactly three parts keeps the default message and
            // does not refresh the list.
            if (dateTimes != null && dateTimes.length == 3) {
                if (type == 1) {
                    item.data.setMessage(ReminderHelper.formatReminderTime(dateTime));

                } else if (type == 2) {
                    // For type 2, a leading "0" selects the one-day wording and any other value
                    // the every-day wording. For example, "0/09/30" yields a message ending in
                    // "09:30".
                    if ("0".equals(dateTimes[0])) {
                        item.data.setMessage("逾期后一天 " + dateTimes[1] + ":" + dateTimes[2]);
                    } else {
                        item.data.setMessage("逾期后每天 " + dateTimes[1] + ":" + dateTimes[2]);
                    }
                }
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

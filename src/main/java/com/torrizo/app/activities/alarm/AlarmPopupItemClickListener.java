package com.torrizo.app.activities.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.torrizo.app.activities.detail.DetailAction;

/**
 * The detail's title menu: edit opens the edit screen for the reminder (request 100), delete marks
 * it deleted and sends it to the server.
 */
class AlarmPopupItemClickListener implements AdapterView.OnItemClickListener {
    final DetailAlarmActivity activity;
    final ListPopupWindow popup;

    AlarmPopupItemClickListener(DetailAlarmActivity activity, ListPopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        if (activity.userReminder == null) {
            return;
        }
        DetailAction action = (DetailAction) parent.getItemAtPosition(position);
        if (action == DetailAction.USER_REMINDER_EDIT_SERVICE) {
            Intent intent = new Intent(activity, EditAlarmActivity.class);
            intent.putExtra(DetailAlarmActivity.EXTRA_LOCAL_ID, activity.localId);
            activity.startActivityForResult(intent, 100);
        } else if (action == DetailAction.USER_REMINDER_DEL_SERVICE) {
            activity.userReminder.setStatus(1);
            activity.new AlarmUpdateTask().execute(activity.userReminder);
        }
    }
}

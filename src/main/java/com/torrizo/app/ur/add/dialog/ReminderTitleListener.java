/*
 * Copies each edit of the title field into the form reminder's reminderTitle exactly as typed, and
 * writes one debug log line per change.
 */
package com.torrizo.app.ur.add.dialog;

import com.torrizo.app.common.ui.setting.holder.V8EditItemViewHolder;
import com.torrizo.app.util.LogUtil;

class ReminderTitleListener implements V8EditItemViewHolder.OnTextChangeListener {
    final ReminderFormBinder fragment;

    ReminderTitleListener(ReminderFormBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(String text) {
        LogUtil.logDebug("changeCallback", "changeCallback: setReminderTitle" + this);
        fragment.reminder.reminderTitle = text;
    }
}

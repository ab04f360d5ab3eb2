/*
 * Copies each edit of the name field into the form reminder's userName, storing empty text as
 * given, and writes one debug log line per change.
 */
package com.torrizo.app.ur.add.dialog;

import com.torrizo.app.common.ui.setting.holder.V8EditItemViewHolder;
import com.torrizo.app.util.LogUtil;

class ReminderNameListener implements V8EditItemViewHolder.OnTextChangeListener {
    final ReminderFormBinder fragment;

    ReminderNameListener(ReminderFormBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(String text) {
        LogUtil.logDebug("changeCallback", "changeCallback: setReminderName" + this);
        fragment.reminder.userName = text;
    }
}

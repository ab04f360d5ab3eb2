/*
 * Copies each edit of the note field into the form reminder's remark exactly as typed, with no
 * trimming, and writes one debug log line per change.
 */
package com.torrizo.app.ur.add.dialog;

import com.torrizo.app.common.ui.setting.holder.V8EditItemViewHolder;
import com.torrizo.app.util.LogUtil;

class NoteChangeListener implements V8EditItemViewHolder.OnTextChangeListener {

    final ReminderFormBinder fragment;

    NoteChangeListener(ReminderFormBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(String text) {
        LogUtil.logDebug("changeCallback", "changeCallback: maket" + this);
        fragment.reminder.remark = text;
    }
}

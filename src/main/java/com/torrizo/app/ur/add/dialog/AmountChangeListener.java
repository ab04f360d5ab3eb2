/*
 * Parses each edit of the amount field as a double and stores it in the form reminder's amount.
 */
package com.torrizo.app.ur.add.dialog;

import com.torrizo.app.common.ui.setting.holder.V8EditItemViewHolder;
import com.torrizo.app.util.LogUtil;

class AmountChangeListener implements V8EditItemViewHolder.OnTextChangeListener {
    final ReminderFormBinder fragment;

    AmountChangeListener(ReminderFormBinder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(String text) {
        LogUtil.logDebug("changeCallback", "changeCallback: maket" + this);
        // Text that fails to parse, such as an empty field, is ignored, so the last parsed amount
        // stays.
        try {
            fragment.reminder.amount = Double.parseDouble(text);
        } catch (Exception e) {}
    }
}

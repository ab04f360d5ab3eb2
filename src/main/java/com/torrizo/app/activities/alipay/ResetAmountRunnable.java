/*
 * UI-thread step posted by AlipayResetThread. It sets the amount field to 0 with the cursor at its
 * end, hides the keyboard, and marks the red bag as shown on the activity.
 */
package com.torrizo.app.activities.alipay;

import android.widget.EditText;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

class ResetAmountRunnable implements Runnable {
    final AlipayResetThread task;

    ResetAmountRunnable(AlipayResetThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        String amountStr = "0";
        EditText amountEditText = (EditText) task.owner.activity.findViewById(R.id.EditText_Alipay_Amount);
        amountEditText.setText(amountStr);
        amountEditText.setSelection(amountStr.length());
        CommonMethod.hideKeyboard(task.owner.activity, amountEditText);
        task.owner.activity.setRedBagShown(true);
    }
}

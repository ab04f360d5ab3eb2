/*
 * Fills the repay-amount field from the choice picked in a bottom multi-button dialog, after
 * closing that dialog; any button id other than 0 or 1 only closes it.
 */
package com.torrizo.app.activities.renpinpay.listener;

import android.view.View;
import android.widget.EditText;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

public class AmountChoiceListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {
    private UserBankInfo bill;
    private BottomMultiButtonDialog dialog = null;
    private EditText amountField;

    public AmountChoiceListener(BottomMultiButtonDialog dialog, EditText amountEdit, UserBankInfo bill) {
        this.bill = bill;
        this.dialog = dialog;
        this.amountField = amountEdit;
    }

    @Override
    public void onMultiButtonClick(View v, int id) {
        // The reference is cleared after dismissing, so a second click on the same listener skips
        // the dismiss and still sets the amount.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (id == 0) {
            double amount;
            // Button 0 fills in the new balance minus what has already been returned, floored at
            // zero.
            if (bill.getNewBalance() - bill.getReturnAmount() < 0.0d) {
                amount = 0.0d;
            } else {
                amount = bill.getNewBalance() - bill.getReturnAmount();
            }
            amountField.setText(TextFormatUtils.decimalFormat.format(amount));
        } else if (id == 1) {
            double amount;
            // Button 1 uses 110% of the new balance: with a balance of 1000 and 200 returned it
            // gives 1.1 × 1000 − 200 = 900; with 1200 returned the result −100 becomes 0.
            if ((1.1d * bill.getNewBalance()) - bill.getReturnAmount() < 0.0d) {
                amount = 0.0d;
            } else {
                amount = (1.1d * bill.getNewBalance()) - bill.getReturnAmount();
            }
            amountField.setText(TextFormatUtils.decimalFormat.format(amount));
        }
    }
}

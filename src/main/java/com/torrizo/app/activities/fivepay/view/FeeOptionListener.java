/*
 * Handles a button in the fee options bottom dialog. It closes the dialog, then fills the amount
 * field from the view's total and already paid amounts, formatted with the view's decimalFormat.
 */
package com.torrizo.app.activities.fivepay.view;

import android.view.View;

import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class FeeOptionListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {
    final FivePayOneView view;

    FeeOptionListener(FivePayOneView view) {
        this.view = view;
    }

    @Override
    public void onMultiButtonClick(View v, int which) {
        if (view.dialog != null && view.dialog.isShowing()) {
            view.dialog.dismiss();
        }
        view.dialog = null;

        if (which == 0) {
            // Option 0 is the remaining total, with a negative result clamped to 0. For example, a
            // total of 1000 with 1200 paid gives 0.
            double base = view.totalAmount - view.paidTotal;
            if (base < 0) {
                base = 0;
            }

            view.amountEdit.setText(view.decimalFormat.format(base));
        } else if (which == 1) {
            // Option 1 adds ten percent to the total before subtracting what was paid. For
            // example, 1000 total and 200 paid gives 900, and this value is not clamped.
            double base = view.totalAmount * 1.1 - view.paidTotal;

            view.amountEdit.setText(view.decimalFormat.format(base));
        }
    }
}

/*
 * Closes the dialog, then fills the repayment amount from the chosen button; other button indexes
 * only close it.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.view.View;

import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DialogResultListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {
    final RenPinPayOneView view;
    DialogResultListener(RenPinPayOneView v) {
        view = v;
    }

    @Override
    public void onMultiButtonClick(View v, int whichButton) {
        if (view.dialog != null && view.dialog.isShowing()) {
            view.dialog.dismiss();
        }
        view.dialog = null;
        if (whichButton == 0) {
            // Remaining amount, floored at zero: total 1000 and paid 1200 gives 0.
            double v1 = view.totalAmount - view.paidTotal;
            view.repayAmountEdit.setText(view.decimalFormat.format(v1 < 0 ? 0 : v1));
        } else if (whichButton == 1) {
            // Total plus ten percent minus what was paid: total 1000 and paid 300 gives 800.
            double v1 = view.totalAmount * 1.1 - view.paidTotal;
            view.repayAmountEdit.setText(view.decimalFormat.format(v1));
        }
    }
}

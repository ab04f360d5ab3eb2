/*
 * Puts one of two preset amounts into the repay amount field from a two-button bottom dialog. The
 * fragment builds this listener with both amounts. A click on button 0 or 1 closes the dialog and
 * writes the matching amount, formatted by the fragment's amountFormat, into
 * billPayAccountEditText.
 */
package com.torrizo.app.repay.renpin.ui;

import android.view.View;

import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class AmountSelectListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

    final RenPinRePayFragment fragment;
    final double firstAmount;
    final double secondAmount;

    AmountSelectListener(RenPinRePayFragment fragment, double firstAmount, double secondAmount) {
        this.fragment = fragment;
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
    }

    @Override
    public void onMultiButtonClick(View clickView, int buttonIndex) {
        // The dialog is dismissed before the switch, so it closes for every index, including
        // indexes that set no amount.
        fragment.dismissInsufficientDialog();
        switch (buttonIndex) {

            case 0:
                // 第一个按钮
                fragment.billPayAccountEditText.setText(fragment.amountFormat.format(firstAmount));
                break;
            case 1:
                // 第二个按钮
                fragment.billPayAccountEditText.setText(fragment.amountFormat.format(secondAmount));
                break;
            default:
                break;
        }
    }
}

/*
 * Recomputes the amount actually paid when the red-bag checkbox changes state, then asks the
 * fragment to refresh its repay button.
 */
package com.torrizo.app.repay.renpin.ui;

import android.widget.CompoundButton;

/**
 * 选择红包，状态变化时
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RenPinRePayFragment fragment;

    CheckedChangeListener(RenPinRePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) { // 选中
            fragment.useRedBag = true;
            // Checking subtracts the red-bag amount, so repayAmount 100 and redBagAmount 5 give
            // 95. Unchecking restores the full repayAmount.
            fragment.actualRepayAmount = fragment.repayAmount - fragment.redBagAmount;
        } else {
            fragment.useRedBag = false;
            fragment.actualRepayAmount = fragment.repayAmount;
        }

        // Runs in both branches, so the button always reflects the new actualRepayAmount.
        fragment.refreshRepayButton();
    }
}

/*
 * Applies the mode picked in the type dialog to the adapter's shared option in place, then
 * refreshes the tip texts and the withdraw button for the new mode.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.content.DialogInterface;

import com.torrizo.app.fortune.model2.WithdrawOption;

/**
 * 提现方式选择，两种不同的提现方式。
 */

class WithdrawTypeChoiceListener implements DialogInterface.OnClickListener{
    final WithdrawalAdapter adapter;
    WithdrawTypeChoiceListener(WithdrawalAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Index 0 maps to quick and 1 to normal; picking the mode already active returns early and
        // skips the refresh.
        if ( adapter.withdrawInfo != null ) {
            WithdrawOption.WithdrawMode type = adapter.typeForIndex(i);
            if ( adapter.withdrawInfo.mode == type ) {
                return;
            }
            adapter.withdrawInfo.mode = type;
            adapter.updateSwitchTip(adapter.withdrawInfo, adapter.holder);
            adapter.updateButton(adapter.withdrawInfo, adapter.holder);
        }
    }
}

/*
 * Re-evaluates the adapter's withdraw button on every keystroke in the amount field; only
 * onTextChanged does any work, and it uses the adapter's shared option and holder.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听
 */

class AmountTextWatcher implements TextWatcher{
    final WithdrawalAdapter adapter;
    AmountTextWatcher(WithdrawalAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Uses the adapter's last-bound holder, so before any bind the null holder makes
        // updateButton return without changes.
        adapter.updateButton(adapter.withdrawInfo,adapter.holder);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

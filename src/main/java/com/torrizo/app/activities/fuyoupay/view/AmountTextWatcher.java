package com.torrizo.app.activities.fuyoupay.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the amount refreshes the payable amount shown below it.
 */
class AmountTextWatcher implements TextWatcher {

    final FuyouStepOneView view;

    AmountTextWatcher(FuyouStepOneView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.updateRepaymentText();
    }
}

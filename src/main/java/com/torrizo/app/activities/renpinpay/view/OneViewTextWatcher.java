/*
 * Recomputes the payment on RenPinPayOneView after every edit of the field it is attached to; the
 * other two TextWatcher callbacks do nothing.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.text.Editable;
import android.text.TextWatcher;

class OneViewTextWatcher implements TextWatcher {
    final RenPinPayOneView view;

    OneViewTextWatcher(RenPinPayOneView paramRenPinPayOneView) {
        this.view = paramRenPinPayOneView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        this.view.recalculatePayment();
    }
}

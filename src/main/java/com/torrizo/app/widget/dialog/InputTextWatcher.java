package com.torrizo.app.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors what is typed into the hidden input onto the dialog's character boxes.
 */
class InputTextWatcher implements TextWatcher {

    final MoreCharEditDialog dialog;

    InputTextWatcher(MoreCharEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.setInputText(s.toString());
    }
}

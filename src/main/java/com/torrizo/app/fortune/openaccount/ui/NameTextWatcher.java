package com.torrizo.app.fortune.openaccount.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the next button of the identity step as the field changes.
 */
class NameTextWatcher implements TextWatcher {
    final VerifyIdentityFragment fragment;

    NameTextWatcher(VerifyIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateNextButtonState();
    }
}

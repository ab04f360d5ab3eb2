package com.torrizo.app.activities.fuyoupay.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the holder name shown in the bill summary in step with the name being typed.
 */
class UserNameTextWatcher implements TextWatcher {

    final FuyouStepTwoView view;

    UserNameTextWatcher(FuyouStepTwoView view) {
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
        String name = s.toString().trim();
        view.userNameView.setText(TextUtils.isEmpty(name) ? "---" : name);
    }
}

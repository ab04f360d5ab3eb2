package com.torrizo.app.fortune.withdrawal.ui.index;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits the hidden input to pwdLength characters and hands every change to the dialog, which
 * fills the boxes and checks a full password.
 */
class PasswordTextWatcher implements TextWatcher {
    final PasswordDialog dialog;

    PasswordTextWatcher(PasswordDialog dialog) {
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
        String inputPwd = s.toString();
        if (inputPwd.length() > dialog.pwdLength) {
            // Deleting here calls this method again with the shortened text.
            s.delete(dialog.pwdLength, inputPwd.length());
        }
        dialog.input.setSelection(s.length());
        dialog.onPasswordChanged(s.toString());
    }
}

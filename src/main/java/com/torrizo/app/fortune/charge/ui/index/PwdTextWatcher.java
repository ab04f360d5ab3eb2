/*
 * Keeps the password field to at most pwdLength characters, moves the cursor to the end, and
 * passes each new value to ChargePwdDialog.onPasswordChanged.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PwdTextWatcher implements TextWatcher {
    final ChargePwdDialog pwdDialog;

    PwdTextWatcher(ChargePwdDialog pwdDialog) {
        this.pwdDialog = pwdDialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputPwd = s.toString();
        if (!TextUtils.isEmpty(inputPwd) && inputPwd.length() > pwdDialog.pwdLength) {
            // Seven characters become the first six. The delete fires this method again on the
            // trimmed text before this call continues.
            s.delete(pwdDialog.pwdLength, inputPwd.length());
        }
        // The cursor goes to the end so the next key appends.
        pwdDialog.pwdInput.setSelection(s.length());
        pwdDialog.onPasswordChanged(s.toString());
    }
}

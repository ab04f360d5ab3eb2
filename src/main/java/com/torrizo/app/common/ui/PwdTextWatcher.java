/*
 * Text watcher that caps PwdDialog's password input at pwdLength, keeps the cursor at the end and
 * passes each result to onPwdChanged.
 */
package com.torrizo.app.common.ui;

import android.text.Editable;
import android.text.TextUtils;

class PwdTextWatcher extends SimpleTextWatcher {
    final PwdDialog dialog;

    PwdTextWatcher(PwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        if (!TextUtils.isEmpty(temp) && temp.length() > dialog.pwdLength) {
            // Deleting inside afterTextChanged calls this method again, so with pwdLength 6 a
            // seventh character makes onPwdChanged receive the same six characters twice.
            editable.delete(dialog.pwdLength, temp.length());
        }

        dialog.chargeInputPwd.setSelection(editable.length());


        dialog.onPwdChanged(editable.toString());
    }
}

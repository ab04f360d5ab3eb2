/*
 * Copies an account picked in the history dialog into the login form: the key becomes the
 * username, and a non-empty value is set with the fixed mask string.
 */
package com.torrizo.app.widget;

import android.text.TextUtils;

import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.widget.dialog.AccountHistoryDialog;

class AccountSelectListener implements AccountHistoryDialog.OnAccountSelectListener {

    final LoginForm parent;

    AccountSelectListener(LoginForm parent) {
        this.parent = parent;
    }

    @Override
    public void onAccountSelected(NameValueItem item) {
        if (item != null) {
            parent.setUsername(item.getKey());
            // A null or empty value blanks the password field instead, so no earlier password
            // stays in it.
            if (!TextUtils.isEmpty(item.getValue())) {
                parent.setCredentials(item.getValue(), "******");
            } else {
                if (parent.passwordEdit != null)
                    parent.passwordEdit.setText("");
            }
        }
    }
}

/*
 * Refills the login form when the account history dialog closes: if saved accounts remain, the
 * first entry fills the username and the credential, passed with a fixed six-asterisk mask. If
 * none remain, the dropdown is hidden and both fields are blanked.
 */
package com.torrizo.app.widget;

import android.view.View;

import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.widget.dialog.AccountHistoryDialog;

class AccountListChangeListener implements AccountHistoryDialog.OnCloseListener {

    final LoginForm parent;

    AccountListChangeListener(LoginForm parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {
        if (parent.accountList != null && parent.accountList.size() != 0) {
            if (parent.accountList != null && parent.accountList.size() > 0) {
                // Only the first entry is used: its key becomes the username and its value the
                // credential argument.
                NameValueItem item = parent.accountList.get(0);
                if (item != null) {
                    parent.setUsername(item.getKey());
                    parent.setCredentials(item.getValue(), "******");
                }
            }
        } else {
            parent.accountDropdown.setVisibility(View.GONE);
            parent.setUsername("");
            parent.setCredentials("", "");
        }
    }
}

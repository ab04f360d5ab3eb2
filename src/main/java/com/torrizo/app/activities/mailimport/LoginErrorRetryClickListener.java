/*
 * Right button of the login-error dialog. It closes the dialog, releases the snatch manager, and
 * opens the login flow again for the selected account's mail address.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginErrorRetryClickListener implements View.OnClickListener {
    final ShowLoginErrorRunnable parent;

    LoginErrorRetryClickListener(ShowLoginErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        parent.activity.dismissSnatchDialog();
        parent.activity.releaseSnatchManager();
        // With no selected account, an empty string is passed instead of null.
        String longId = "";
        if (parent.activity.selectedAccount != null) {
            longId = parent.activity.selectedAccount.getMailAccount();
        }
        parent.activity.openMailAccountOrLogin(longId, false);
    }
}

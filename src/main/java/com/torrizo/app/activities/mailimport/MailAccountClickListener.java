/*
 * Click handler for picking an account in the change-mailbox dialog of the import list screen. It
 * closes that dialog and clears the status service's notification when an instance exists. It then
 * starts a login for the chosen account, and reopens the account entry when the activity has an
 * import pending.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.service.SnatchMailStatusService;

class MailAccountClickListener implements View.OnClickListener {
    final MailImportListActivity activity;
    final MailAccountInfo accountInfo;

    MailAccountClickListener(final MailImportListActivity activity, final MailAccountInfo accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        this.activity.changeSnatchDialog.dismiss();
        if (SnatchMailStatusService.getInstance() != null) {
            SnatchMailStatusService.getInstance().dismissNotification(true);
        }
        if (this.accountInfo != null) {
            // Both trailing arguments are passed as blank strings.
            this.activity.startLogin(this.accountInfo, "", "");
        }
        // Checked after any login has started; the pending import then opens the account flow with
        // no preset account.
        if (this.activity.pendingSnatch) {
            this.activity.openMailAccount(null);
        }
    }
}

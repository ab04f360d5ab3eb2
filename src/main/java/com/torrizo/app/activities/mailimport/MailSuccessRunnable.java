/*
 * Runnable that opens MailParseStatusActivity for the account selected in MailImportListActivity.
 * It passes the status message, the account's address and sid, and the result's email key, or an
 * empty key when there is no result.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;

import com.torrizo.app.data.model.email.MailStatusResult;

class MailSuccessRunnable implements Runnable {
    final MailStatusCallback callback;
    final String message;
    final MailStatusResult result;
    MailSuccessRunnable(MailStatusCallback callback, String message, MailStatusResult result) {
        this.callback = callback;
        this.message = message;
        this.result = result;
    }

    public void run() {
        final Intent intent = new Intent();
        intent.setClass(this.callback.activity, MailParseStatusActivity.class);

        intent.putExtra("extra_message", message);
        intent.putExtra("extra_mail", this.callback.activity.selectedAccount.getMailAccount());
        intent.putExtra("extra_sid", this.callback.activity.selectedAccount.getSid());
        intent.putExtra("extra_email_key", this.result != null ? this.result.getEmailKey() : "");
        intent.putExtra("extra_from_type", 0);
        // A true success flag lets MailParseStatusActivity show its finished state even when no
        // SnatchMailStatusService instance exists. fromType is always 0 on this path.
        intent.putExtra("extra_mail_success", true);
        this.callback.activity.startActivity(intent);
    }
}

/*
 * Posted work that hands a finished mail-status result to SnatchMailStatusService and marks that
 * mailbox as busy in the account list. run acts only while the activity still holds a handler. It
 * starts the service with the result's message, mailbox tag, sid and key as extras, and then
 * stores the mailbox as the current account.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;

import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.service.SnatchMailStatusService;

class MailStatusUpdater implements Runnable {
    final MailImportListActivity activity;
    final MailStatusResult result;

    MailStatusUpdater(final MailImportListActivity activity, final MailStatusResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.activity.handler != null) {
            final Intent intent = new Intent();
            intent.putExtra("extra_message", this.result.getMessage());
            // The status task tags its results with the mailbox and hands the login's sid on as
            // the password.
            intent.putExtra("extra_mail", this.result.getSourceTag());
            intent.putExtra("extra_sid", this.result.getPassword());
            intent.putExtra("extra_email_key", this.result.getSessionKey());
            intent.setClass(this.activity, SnatchMailStatusService.class);
            this.activity.startService(intent);
            // The adapter compares this value with each row's account address, so that row shows
            // the progress image instead of the gray arrow; notifyDataSetChanged redraws the rows
            // so the change appears.
            this.activity.currentSnatchAccount = this.result.getSourceTag();
            if (this.activity.mailAdapter != null) {
                this.activity.mailAdapter.setSelectedAccount(this.activity.currentSnatchAccount);
                this.activity.mailAdapter.notifyDataSetChanged();
            }
        }
    }
}

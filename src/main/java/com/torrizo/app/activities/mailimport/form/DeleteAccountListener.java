/*
 * Handles the delete choice in the account row's long-press menu. It logs the analytics event and
 * closes the menu. For the account at the stored position it then queues a sync task, removes the
 * local account and email-name rows, and sends a local account-update broadcast. Finally it asks
 * the adapter to start a sync.
 */
package com.torrizo.app.activities.mailimport.form;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.data.db.dao.EmailNameDao;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.SyncTaskDb;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class DeleteAccountListener implements DialogInterface.OnClickListener {
    final MailAccountAdapter owner;
    final int position;

    DeleteAccountListener(final MailAccountAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * The item index n is not read, because the menu built in MailAccountAdapter.onLongClick has a
     * single delete entry.
     */
    public void onClick(final DialogInterface dialogInterface, final int n) {
        AnalyticsUtil.trackEvent(this.owner.activity, EventCodes.codeB064, "BP106");
        dialogInterface.dismiss();
        if (this.owner.accounts != null) {
            final MailAccountInfo mailAccountInfo = (MailAccountInfo) this.owner.getItem(this.position);
            if (mailAccountInfo != null) {
                // Queues a sync task keyed by the user id and by the auto id turned into text,
                // before the local rows are removed.
                SyncTaskDb.saveMailAccountTask(this.owner.activity, mailAccountInfo.getUserId(), mailAccountInfo.getAutoId() + "");
                MailAccountDao.deleteMailAccount(this.owner.activity, mailAccountInfo.getUserId(), mailAccountInfo.getMailAccount());
                EmailNameDao.deleteByEmailName(this.owner.activity, mailAccountInfo.getMailAccount());
                final Intent intent = new Intent();
                // Sent through LocalBroadcastManager, so only receivers inside this app that are
                // registered for this action get it.
                intent.setAction("com.torrizo.app.mail_account_update");
                LocalBroadcastManager.getInstance(this.owner.activity).sendBroadcast(intent);
                this.owner.startAccountSync();
            }
        }
    }
}

/*
 * Confirms removal of a mail account picked from the swipe menu. In order, it closes the dialog
 * and logs an analytics event. It then records a sync task for the account and deletes the account
 * and its stored email name locally. Last, it broadcasts the change and starts an account sync
 * through the adapter. The position is captured when the menu item is tapped and looked up in the
 * adapter only at confirm time.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.db.dao.EmailNameDao;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.SyncTaskDb;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DeleteAccountConfirmClickListener implements View.OnClickListener {
    final DeleteAccountMenuListener parent;
    final DoubleButtonDialog dialog;
    final int position;

    DeleteAccountConfirmClickListener(DeleteAccountMenuListener parent, DoubleButtonDialog dialog, int position) {
        this.parent = parent;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        dialog.dismiss();

        // The event is tracked before the null check, so it is logged even when the adapter has no
        // account list and nothing is deleted.
        AnalyticsUtil.trackEvent(parent.activity, EventCodes.codeB064, "BP106");

        if (parent.activity.mailAdapter.accounts == null) {
            return;
        }

        MailAccountInfo item = (MailAccountInfo) parent.activity.mailAdapter.getItem(position);
        if (item != null) {
            String userId = item.getUserId();
            String mailName = item.getMailAccount();

            // The sync task is saved before the local rows are deleted, using the auto id as text;
            // for example, an auto id of 12 becomes "12".
            SyncTaskDb.saveMailAccountTask(parent.activity, userId, "" + item.getAutoId());

            MailAccountDao.deleteMailAccount(parent.activity, userId, mailName);
            EmailNameDao.deleteByEmailName(parent.activity, mailName);

            // 发广播通知其他页面邮箱列表更新
            Intent intent = new Intent();
            intent.setAction("com.torrizo.app.mail_account_update");
            // A local broadcast reaches only receivers registered in this app's process.
            LocalBroadcastManager.getInstance(parent.activity).sendBroadcast(intent);

            // The sync starts only after the local delete and the broadcast, and only when an item
            // was found at the position.
            parent.activity.mailAdapter.startAccountSync();
        }
    }
}

/*
 * Starts login for the mailbox type bound to a row of the selection list. Types whose domain
 * suffix allows web login go to the web login screen, along with a title and the current user's id
 * and token. All other types go to the local login screen. In both cases the suffix is passed as
 * an extra, and an analytics label with the host taken from the suffix is tracked after the screen
 * starts.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.mailimport.weblogin.MailImportWebLoginActivity;
import com.torrizo.app.activities.mailimport.weblogin.util.MailHostUtil;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.global.EventCodes;

class MailBoxLoginClickListener implements View.OnClickListener {
    final MailImportSelectMailBoxActivity.MailTypeViewHolder holder;
    final MailImportSelectMailBoxActivity.MailType item;

    MailBoxLoginClickListener(MailImportSelectMailBoxActivity.MailTypeViewHolder holder,
                              MailImportSelectMailBoxActivity.MailType item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        Intent intent = new Intent();
        // Concatenating with an empty string turns a null suffix into the text "null" rather than
        // a null extra.
        intent.putExtra("extra_mailname_for_login", "" + item.domainSuffix);
        if (MailHostUtil.isWebLoginAvailable(item.domainSuffix)) {
            intent.putExtra("title", "邮箱登录");
            // This branch reads the current user with no null check, so it needs a signed-in user.
            intent.putExtra("user_id", ZhangdanApplication.getInstance().getCurrentUser().getUserId());
            intent.putExtra("token", ZhangdanApplication.getInstance().getCurrentUser().getToken());
            intent.setClass(holder.activity, MailImportWebLoginActivity.class);
        } else {
            intent.setClass(holder.activity, MailImportLocalLoginActivity.class);
        }

        holder.activity.startActivity(intent);

        AnalyticsUtil.trackPageActionLabel(holder.activity, EventCodes.codeB101, "BP166", MailHostUtil.extractHost(item.domainSuffix));
    }
}

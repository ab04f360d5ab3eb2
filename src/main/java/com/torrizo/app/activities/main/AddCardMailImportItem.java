/*
 * Handles a tap on the add-card list entry for mail import: it logs page code BP074 under event
 * B056, passes that code to com.g.a.f.a, and opens MailImportManualActivity.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.torrizo.app.activities.mailimport.MailImportManualActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.CardItemView;

class AddCardMailImportItem extends CardItemView {
    final AddCardListActivity activity;

    AddCardMailImportItem(AddCardListActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB056, "BP074", null);
        com.g.a.f.a(activity.getApplicationContext(), "BP074");
        // Unlike the bank-import entry, no extras are forwarded, so the target screen starts from
        // an empty intent.
        Intent mailImportIntent = new Intent();
        mailImportIntent.setClass(activity, MailImportManualActivity.class);
        activity.startActivity(mailImportIntent);
    }
}

/*
 * Handles a tap on the add-card list entry for bank import: it logs page code BP073, then opens
 * ImportBankListActivity with the caller's signFrom value carried over.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.CardItemView;

class AddCardImportBankItem extends CardItemView {
    final AddCardListActivity activity;

    AddCardImportBankItem(AddCardListActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB056, "BP073", null);
        com.g.a.f.a(activity.getApplicationContext(), "BP073");
        Intent mailImportIntent = new Intent(activity, ImportBankListActivity.class);
        // Copies the host activity's own signFrom extra unchanged, so the import screen sees the
        // same origin; if the host intent has none, null is put instead.
        mailImportIntent.putExtra("signFrom", activity.getIntent().getSerializableExtra("signFrom"));
        activity.startActivity(mailImportIntent);
    }
}

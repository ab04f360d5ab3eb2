/*
 * Handles a tap on the add-card list entry for other users' banks by opening
 * OtherUserBankActivity.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubother.OtherUserBankActivity;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.CardItemView;

class AddCardOtherBankItem extends CardItemView {
    final AddCardListActivity activity;

    AddCardOtherBankItem(AddCardListActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        // Here the activity is started first and tracking with code BP075_1 runs afterwards, the
        // reverse of the other add-card entries; both still run on the same click.
        Intent intentUnlocked = new Intent();
        intentUnlocked.setClass(activity, OtherUserBankActivity.class);
        activity.startActivity(intentUnlocked);
        AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB056, "BP075_1", null);
        com.g.a.f.a(activity.getApplicationContext(), "BP075_1");
    }
}

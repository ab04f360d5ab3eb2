/*
 * Handles a tap on the add-card list entry for entering a bill by hand: it records the page
 * action, then starts HandInputBillActivity from the owning AddCardListActivity.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;

import com.torrizo.app.activities.handinput.HandInputBillActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.CardItemView;

class AddCardHandInputItem extends CardItemView {
    final AddCardListActivity activity;

    AddCardHandInputItem(AddCardListActivity activity, View view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onItemClick() {
        // The action is logged before navigating, under event B056 with page code BP075, and
        // com.g.a.f.a is passed the same code.
        AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB056, "BP075", null);
        com.g.a.f.a(activity.getApplicationContext(), "BP075");
        Intent handInputIntent = new Intent();
        handInputIntent.setClass(activity, HandInputBillActivity.class);
        activity.startActivity(handInputIntent);
    }
}

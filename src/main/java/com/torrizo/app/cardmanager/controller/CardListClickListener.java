/*
 * Handles a click on one card row in the card list. The click is always recorded through two
 * analytics calls with the code BP128. After that, nothing happens when the adapter has no
 * context; otherwise a card with a valid number opens its detail screen, and any other card is
 * handed to the adapter's onCardClick.
 */
package com.torrizo.app.cardmanager.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class CardListClickListener implements View.OnClickListener {

    final Card card;
    final CardListAdapter adapter;

    CardListClickListener(CardListAdapter adapter, Card card) {
        this.adapter = adapter;
        this.card = card;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        AnalyticsUtil.trackPageAction(
                ZhangdanApplication.getInstance(),
                EventCodes.codeB087, "BP128",
                null);
        com.g.a.f.a(ZhangdanApplication.getInstance(),
                "BP128");
        // The analytics events above are sent even when navigation is skipped here.
        if (adapter.context == null) {
            return;
        }
        
        if (card.hasValidCardNum()) {
            adapter.openCardDetail(card);
        } else {
            adapter.onCardClick(card);
        }
    }
}

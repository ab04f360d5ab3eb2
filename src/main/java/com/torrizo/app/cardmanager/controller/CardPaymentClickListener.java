/*
 * Click listener for a card's payment action. On each click it traces the click, then, when the
 * adapter has an actionListener, calls onProgress with the card's bankId narrowed to int, its name
 * on card, its card number and the value 3. It then calls AnalyticsUtil.trackPageAction and
 * com.g.a.f.a, both with "BP129"; these two calls run whether or not a listener is set.
 */
package com.torrizo.app.cardmanager.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class CardPaymentClickListener implements View.OnClickListener{
    final Card card;
    final CardListAdapter adapter;

    CardPaymentClickListener(CardListAdapter adapter,Card card){
        this.adapter = adapter;
        this.card = card;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        if ( adapter.actionListener != null){
            adapter.actionListener.onProgress((int)card.bankId, card.nameOnCard, card.cardNum, 3);
        }
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB087, "BP129", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP129");
    }

}

/*
 * Click listener bound to one card: each click is traced through NBSEventTrace, then handed to the
 * adapter's onCardClick with the card given at construction.
 */
package com.torrizo.app.cardmanager.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.cardmanager.model.Card;

class CardRemoveClickListener implements View.OnClickListener{
    final CardListAdapter adapter;
    final Card card;
    CardRemoveClickListener(CardListAdapter adapter, Card card){
        this.adapter = adapter;
        this.card = card;
    }
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        adapter.onCardClick(card);
    }
}

/*
 * Handles a click on a row of the card chooser by passing that card's full card number to the
 * adapter's listener. Nothing happens when the item, its card or the listener is null. The
 * listener is read at click time, so one assigned after this object was created still receives the
 * click.
 */
package com.torrizo.app.cardmanager.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.ui.CardListItem;

class ChooseCardClickListener implements View.OnClickListener {
    
    final ChooseCardListAdapter adapter;
    
    final CardListItem item;
    
    ChooseCardClickListener(ChooseCardListAdapter adapter, CardListItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        
        if (item != null) {
            Card card = item.card;
            if (card != null) {
                // The full number is passed as it is, even when it is null or empty.
                String cardNum = card.fullCardNum;
                if (adapter.listener != null) {
                    adapter.listener.onCardNumberSelected(cardNum);
                }
            }
        }
    }
}

/*
 * Runnable that CardListFetchTask queues on its main-thread handler. When run, it posts a
 * CardListEvent with the stored request id and response, which may be null, to the default
 * EventBus.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.cardmanager.model.api.CardListResponse;

import de.greenrobot.event.EventBus;

class CardListPostRunnable implements Runnable{
    final int requestId;
    final CardListResponse cards;
    final CardListFetchTask owner;

    CardListPostRunnable(CardListFetchTask owner, int requestId, CardListResponse cards){
        this.owner = owner;
        this.requestId = requestId;
        this.cards = cards;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new CardListFetchTask.CardListEvent(requestId, cards));
    }
}

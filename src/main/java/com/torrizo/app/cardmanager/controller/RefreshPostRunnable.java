/*
 * Runnable that CardListFetchTask queues on its main-thread handler after a cancellation without a
 * result. When run, it posts a RefreshEvent with the stored request id to the default EventBus.
 */
package com.torrizo.app.cardmanager.controller;

import de.greenrobot.event.EventBus;

class RefreshPostRunnable implements Runnable{
    final int requestId;
    final CardListFetchTask owner;
    RefreshPostRunnable(CardListFetchTask owner, int requestId){
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new CardListFetchTask.RefreshEvent(requestId));
    }
}

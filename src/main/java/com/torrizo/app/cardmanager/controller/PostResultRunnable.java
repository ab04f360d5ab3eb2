/*
 * Carries a card summary and its request id to the main thread, where run posts them on the
 * default EventBus as a CardListTask.ResultEvent.
 */
package com.torrizo.app.cardmanager.controller;

import de.greenrobot.event.EventBus;

/**
 * EventBus发送结果的Runnable包装
 */
class PostResultRunnable implements Runnable {
    final CardListTask owner;

    final int requestId;

    final CardListTask.CardSummary result;

    PostResultRunnable(CardListTask owner, int requestId, CardListTask.CardSummary result) {
        this.owner = owner;
        this.requestId = requestId;
        this.result = result;
    }

    @Override
    public void run() {
        // 后台加载完成后，通过EventBus发送结果
        EventBus.getDefault().post(new CardListTask.ResultEvent(requestId, result));
    }
}

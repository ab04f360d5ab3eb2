/*
 * Reloads the card list after a card deletion. It makes a fresh LoadCardsTask for the deleting
 * thread's activity, stores it in loadTask and starts it.
 */
package com.torrizo.app.activities.unionpay;

class ReloadCardsRunnable implements Runnable {

    final UnionPayOpenStateActivity.CardDeleteThread deleteThread;

    ReloadCardsRunnable(UnionPayOpenStateActivity.CardDeleteThread deleteThread) {
        this.deleteThread = deleteThread;
    }

    @Override
    public void run() {
        deleteThread.activity.loadTask = deleteThread.activity.new LoadCardsTask(
            deleteThread.activity, deleteThread.activity.userId,
            deleteThread.activity.sessionId);
        deleteThread.activity.loadTask.execute(new Void[0]);
    }

}

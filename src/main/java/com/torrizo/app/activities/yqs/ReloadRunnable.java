/*
 * Runs on the handler's thread after a FetchThread finishes. It starts a new LoadTask and stores
 * it in loadTask so that onDestroy cancels that task.
 */
package com.torrizo.app.activities.yqs;

class ReloadRunnable implements Runnable {

    final MoneyTreeFragment.FetchThread fetchThread;

    ReloadRunnable(MoneyTreeFragment.FetchThread fetchThread) {
        super();
        this.fetchThread = fetchThread;
    }

    @Override
    public void run() {
        fetchThread.fragment.loadTask = fetchThread.fragment.new LoadTask();
        fetchThread.fragment.loadTask.execute();
    }

}

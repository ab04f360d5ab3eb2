/*
 * Runnable that calls showPayOptions on the LoadBillsThread's helper when it runs.
 */
package com.torrizo.app.util;

class ReloadAfterSetpaid implements Runnable {
    final RepayPathHelper.LoadBillsThread thread;

    ReloadAfterSetpaid(RepayPathHelper.LoadBillsThread loadBillsThread) {
        this.thread = loadBillsThread;
    }

    @Override
    public void run() {
        this.thread.helper.showPayOptions();
    }
}

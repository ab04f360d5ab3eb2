/*
 * Background thread that waits one second, then posts ResetAmountRunnable to the order task's
 * activity so the field reset runs on the UI thread.
 */
package com.torrizo.app.activities.alipay;

class AlipayResetThread extends Thread {
    final AlipayActivity.CreateWxOrderTask owner;

    AlipayResetThread(AlipayActivity.CreateWxOrderTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            owner.activity.runOnUiThread(new ResetAmountRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

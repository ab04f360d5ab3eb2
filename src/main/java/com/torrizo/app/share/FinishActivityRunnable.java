/*
 * Finishes the held H5ShareWeiboProxyActivity when run; that activity posts it with a 500 ms delay
 * from onRestart.
 */
package com.torrizo.app.share;

class FinishActivityRunnable implements Runnable {
    final H5ShareWeiboProxyActivity activity;

    FinishActivityRunnable(H5ShareWeiboProxyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}

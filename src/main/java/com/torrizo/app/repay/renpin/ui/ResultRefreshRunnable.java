/*
 * Wraps the result fragment's shareToRedBag in a Runnable, so the call can be handed to code that
 * runs it later.
 */
package com.torrizo.app.repay.renpin.ui;

class ResultRefreshRunnable implements Runnable {

    final RenPinRepayResultFragment fragment;

    ResultRefreshRunnable(RenPinRepayResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.shareToRedBag();
    }
}

/*
 * Holds two page arguments and calls openCharge with them on whichever thread this task is posted
 * to.
 */
package com.torrizo.app.jsbridge;

class OpenChargeTask implements Runnable {
    final WebJsBridge jsInterface;
    final String firstArg;
    final String secondArg;

    OpenChargeTask(WebJsBridge jsInterface, String firstArg, String secondArg) {
        this.jsInterface = jsInterface;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        jsInterface.openCharge(firstArg, secondArg);
    }
}

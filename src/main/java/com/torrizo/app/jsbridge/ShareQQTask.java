/*
 * Holds two page arguments and calls shareQQ with them on whichever thread this task is posted to.
 */
package com.torrizo.app.jsbridge;

class ShareQQTask implements Runnable {
    final WebJsBridge jsInterface;
    final String firstArg;
    final String secondArg;

    ShareQQTask(WebJsBridge jsInterface, String firstArg, String secondArg) {
        this.jsInterface = jsInterface;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        jsInterface.shareQQ(firstArg, secondArg);
    }
}

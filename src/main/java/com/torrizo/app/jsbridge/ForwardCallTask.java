/*
 * Holds the two page arguments and calls WebJsBridge.forwardCall with them on whatever thread this
 * Runnable is posted to.
 */
package com.torrizo.app.jsbridge;

class ForwardCallTask implements Runnable {
    final WebJsBridge jsInterface;
    final String firstArg;
    final String secondArg;

    ForwardCallTask(WebJsBridge jsInterface, String firstArg, String secondArg) {
        this.jsInterface = jsInterface;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        WebJsBridge.forwardCall(jsInterface, firstArg, secondArg);
    }
}

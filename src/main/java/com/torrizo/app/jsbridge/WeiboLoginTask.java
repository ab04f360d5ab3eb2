/*
 * Holds two page arguments and calls doWeiboLogin with them on whichever thread this task is
 * posted to.
 */
package com.torrizo.app.jsbridge;

class WeiboLoginTask implements Runnable {
    final WebJsBridge jsInterface;
    final String firstArg;
    final String secondArg;

    WeiboLoginTask(WebJsBridge jsInterface, String firstArg, String secondArg) {
        this.jsInterface = jsInterface;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        jsInterface.doWeiboLogin(firstArg, secondArg);
    }
}

/*
 * Calls openPreLoadJsWebView with the two page arguments and the fixed value 1010, on whichever
 * thread this task is posted to.
 */
package com.torrizo.app.jsbridge;

class OpenPreloadWebViewTask implements Runnable {
    final WebJsBridge jsInterface;
    final String firstArg;
    final String secondArg;

    OpenPreloadWebViewTask(WebJsBridge jsInterface, String firstArg, String secondArg) {
        this.jsInterface = jsInterface;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public void run() {
        jsInterface.openPreLoadJsWebView(firstArg, secondArg, 1010);
    }
}

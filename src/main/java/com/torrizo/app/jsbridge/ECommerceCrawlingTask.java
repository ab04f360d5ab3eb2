package com.torrizo.app.jsbridge;

/**
 * "openECommerceCrawling": opens the platform's page with the crawling script (url, jsUrl and
 * title in args) in the pre-loading web view; that page answers the callback.
 */
class ECommerceCrawlingTask implements Runnable {
    final WebJsBridge jsInterface;
    final String callbackId;
    final String args;

    ECommerceCrawlingTask(WebJsBridge jsInterface, String callbackId, String args) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
        this.args = args;
    }

    @Override
    public void run() {
        jsInterface.openPreLoadJsWebView(callbackId, args, 1010);
    }
}

package com.torrizo.app.jsbridge;

import com.torrizo.app.util.JsonResponses;

/**
 * "u51SaveECommerceCrawlingResult": the crawl has been saved on the server, so the host takes it
 * as an import (credit lines and data are reloaded) and the page is told it is done.
 */
class SaveCrawlingResultTask implements Runnable {
    final WebJsBridge jsInterface;
    final String callbackId;

    SaveCrawlingResultTask(WebJsBridge jsInterface, String callbackId) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        if (jsInterface.activity != null) {
            jsInterface.activity.onBillImportFinished(true);
        }
        jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponse(0, "success"));
    }
}

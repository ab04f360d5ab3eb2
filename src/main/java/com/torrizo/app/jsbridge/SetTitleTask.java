package com.torrizo.app.jsbridge;

import com.torrizo.app.util.JsonResponses;

/**
 * "setNavigationBarTitle": puts the page's title on the host's title bar.
 */
class SetTitleTask implements Runnable {
    final WebJsBridge jsInterface;
    final String title;
    final String callbackId;
    final String args;

    SetTitleTask(WebJsBridge jsInterface, String title, String callbackId, String args) {
        this.jsInterface = jsInterface;
        this.title = title;
        this.callbackId = callbackId;
        this.args = args;
    }

    @Override
    public void run() {
        if (jsInterface.activity != null) {
            jsInterface.activity.setTitle(title);
            jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponse(0, "success"));
        }
    }
}

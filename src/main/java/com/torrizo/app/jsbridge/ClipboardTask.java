package com.torrizo.app.jsbridge;

import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.JsonResponses;

import org.json.JSONObject;

/**
 * "clip2Clipboard": copies the "text" of args and tells the page.
 */
class ClipboardTask implements Runnable {
    final WebJsBridge jsInterface;
    final String args;
    final String callbackId;

    ClipboardTask(WebJsBridge jsInterface, String args, String callbackId) {
        this.jsInterface = jsInterface;
        this.args = args;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        if (jsInterface.activity == null) {
            return;
        }
        try {
            String text = new JSONObject(args).getString("text");
            CommonMethod.copyTextShowResult(jsInterface.activity, text, true);
            jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponse(0, "success"));
        } catch (Exception e) {
            jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponse(1, "fail"));
        }
    }
}

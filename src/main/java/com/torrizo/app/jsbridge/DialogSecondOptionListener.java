package com.torrizo.app.jsbridge;

import android.content.DialogInterface;

import com.torrizo.app.util.JsonResponses;

/**
 * "confirm" dialog: tells the page the second button (no) was chosen.
 */
class DialogSecondOptionListener implements DialogInterface.OnClickListener {
    final WebJsBridge jsInterface;
    final String callbackId;

    DialogSecondOptionListener(WebJsBridge jsInterface, String callbackId) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponseWithBoolean(0, "", "value", false));
    }
}

package com.torrizo.app.jsbridge;

import android.content.DialogInterface;

import com.torrizo.app.util.JsonResponses;

/**
 * "alert" dialog: tells the page that the first button (index 0) was pressed.
 */
class DialogFirstClickListener implements DialogInterface.OnClickListener {
    final WebJsBridge jsInterface;
    final String callbackId;

    DialogFirstClickListener(WebJsBridge jsInterface, String callbackId) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponseWithInt(0, "", "index", 0));
    }
}

package com.torrizo.app.jsbridge;

import android.content.Intent;

import com.torrizo.app.util.JsonResponses;

/**
 * "getUnionPayCode": the pay code is shown by the UnionPay app, which is opened when installed;
 * the page learns whether it was (code 0) or not (code 1).
 */
class UnionPayCodeTask implements Runnable {
    static final String UNIONPAY_PACKAGE = "com.unionpay";

    final WebJsBridge jsInterface;
    final String callbackId;
    final String args;

    UnionPayCodeTask(WebJsBridge jsInterface, String callbackId, String args) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
        this.args = args;
    }

    @Override
    public void run() {
        if (jsInterface.activity == null) {
            return;
        }
        boolean opened = false;
        Intent launch = jsInterface.activity.getPackageManager().getLaunchIntentForPackage(UNIONPAY_PACKAGE);
        if (launch != null) {
            jsInterface.activity.startActivity(launch);
            opened = true;
        }
        jsInterface.callbackJsMethod(callbackId, opened ? JsonResponses.buildResponse(0, "success")
                : JsonResponses.buildResponse(1, "未安装云闪付"));
    }
}

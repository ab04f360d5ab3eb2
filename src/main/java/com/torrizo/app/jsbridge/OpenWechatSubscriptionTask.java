package com.torrizo.app.jsbridge;

import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.JsonResponses;

import org.json.JSONObject;

/**
 * "openWechatSubscription": copies the WeChat account ("account" of args) so that it can be pasted into
 * WeChat's search, then opens WeChat when it is installed.
 */
class OpenWechatSubscriptionTask implements Runnable {
    final WebJsBridge jsInterface;
    final String args;
    final String callbackId;

    OpenWechatSubscriptionTask(WebJsBridge jsInterface, String args, String callbackId) {
        this.jsInterface = jsInterface;
        this.args = args;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        if (jsInterface.activity == null) {
            return;
        }
        boolean opened = false;
        try {
            String account = new JSONObject(args).getString("account");
            CommonMethod.copyTextShowResult(jsInterface.activity, account, true);
            opened = ActivityNavigator.launchWeixin(jsInterface.activity, "com.tencent.mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsInterface.callbackJsMethod(callbackId, opened ? JsonResponses.buildResponse(0, "success")
                : JsonResponses.buildResponse(1, "未安装微信"));
    }
}

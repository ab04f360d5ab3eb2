package com.torrizo.app.jsbridge;

import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.JsonResponses;

import org.json.JSONObject;

/**
 * "openWeiboAccount": opens the Weibo account ("uid" of args) in the Weibo app when installed,
 * else its page in the browser.
 */
class OpenWeiboAccountTask implements Runnable {
    final WebJsBridge jsInterface;
    final String args;
    final String callbackId;

    OpenWeiboAccountTask(WebJsBridge jsInterface, String args, String callbackId) {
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
            String uid = new JSONObject(args).getString("uid");
            if (CommonMethod.isPackageInstalled(jsInterface.activity, "com.sina.weibo")) {
                CommonMethod.openUrl(jsInterface.activity, "sinaweibo://userinfo?uid=" + uid);
            } else {
                CommonMethod.openUrl(jsInterface.activity, "http://weibo.com/u/" + uid);
            }
            jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponse(0, "success"));
        } catch (Exception e) {
            jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponse(1, "fail"));
        }
    }
}

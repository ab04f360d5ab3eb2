package com.torrizo.app.jsbridge;

import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.JsonResponses;

import org.json.JSONObject;

/**
 * "openQQChat": opens a QQ chat with the "qq" number of args, when QQ is installed.
 */
class OpenQQChatTask implements Runnable {
    final WebJsBridge jsInterface;
    final String args;
    final String callbackId;

    OpenQQChatTask(WebJsBridge jsInterface, String args, String callbackId) {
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
            String qq = new JSONObject(args).getString("qq");
            if (CommonMethod.isPackageInstalled(jsInterface.activity, "com.tencent.mobileqq")) {
                CommonMethod.openUrl(jsInterface.activity, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
                opened = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsInterface.callbackJsMethod(callbackId, opened ? JsonResponses.buildResponse(0, "success")
                : JsonResponses.buildResponse(1, "未安装QQ"));
    }
}

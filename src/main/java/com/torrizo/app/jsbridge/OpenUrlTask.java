package com.torrizo.app.jsbridge;

import com.torrizo.app.util.CommonMethod;

import org.json.JSONObject;

/**
 * "openUrl": opens the "url" of args in the phone's browser.
 */
class OpenUrlTask implements Runnable {
    final WebJsBridge jsInterface;
    final String args;

    OpenUrlTask(WebJsBridge jsInterface, String args) {
        this.jsInterface = jsInterface;
        this.args = args;
    }

    @Override
    public void run() {
        if (jsInterface.activity == null) {
            return;
        }
        try {
            CommonMethod.openUrl(jsInterface.activity, new JSONObject(args).getString("url"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.torrizo.app.jsbridge;

import com.torrizo.app.util.CommonMethod;

import org.json.JSONObject;

/**
 * "showAlert": shows the page's message (the "msg" or "message" of args, else args itself) as a
 * toast.
 */
class ToastJsonTask implements Runnable {
    final WebJsBridge jsInterface;
    final String args;

    ToastJsonTask(WebJsBridge jsInterface, String args) {
        this.jsInterface = jsInterface;
        this.args = args;
    }

    @Override
    public void run() {
        if (jsInterface.activity == null) {
            return;
        }
        String message = args;
        try {
            JSONObject json = new JSONObject(args);
            message = json.has("msg") ? json.getString("msg") : json.optString("message", args);
        } catch (Exception e) {
            // not JSON: the text is shown as it is
        }
        CommonMethod.showToast(jsInterface.activity, message);
    }
}

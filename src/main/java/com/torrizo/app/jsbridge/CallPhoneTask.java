package com.torrizo.app.jsbridge;

import com.torrizo.app.util.CommonMethod;

/**
 * "callphone": asks before dialing the page's number.
 */
class CallPhoneTask implements Runnable {
    final WebJsBridge jsInterface;
    final String number;

    CallPhoneTask(WebJsBridge jsInterface, String number) {
        this.jsInterface = jsInterface;
        this.number = number;
    }

    @Override
    public void run() {
        if (jsInterface.activity != null && !jsInterface.activity.isFinishing()) {
            CommonMethod.showCallConfirm(jsInterface.activity, number);
        }
    }
}

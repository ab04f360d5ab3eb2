/*
 * Passes message to CommonMethod.openUri with the bridge's activity, whatever the field name
 * suggests, and does nothing when there is no activity.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.util.CommonMethod;

class ShowMessageTask implements Runnable {
    final WebJsBridge jsInterface;
    final String message;

    ShowMessageTask(WebJsBridge jsInterface, String message) {
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public void run() {
        if (null != jsInterface.activity) {
            CommonMethod.openUri(jsInterface.activity, message);
        }
    }
}

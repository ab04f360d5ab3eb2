/*
 * Shows the activity's title layout and acknowledges the page with an empty callback, but only
 * when an activity exists and the webView is a CustomWebView.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.widget.CustomWebView;

class ShowWebViewTask implements Runnable {
    final WebJsBridge jsInterface;
    final String callbackId;

    ShowWebViewTask(WebJsBridge jsInterface, String callbackId) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        if (jsInterface.activity != null) {
            // isInstance returns false for null, so a missing webView also skips the callback.
            if (CustomWebView.class.isInstance(jsInterface.webView)) {
                jsInterface.activity.showTitleLayout();
                jsInterface.callbackJsMethod(callbackId, "");
            }
        }
    }
}

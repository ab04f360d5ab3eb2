/*
 * Delivers a result to page JavaScript by loading a javascript: URL that calls PGCallback with the
 * escaped callback id and the data passed through CookieUtil.encode. Because it touches the
 * WebView, it has to run on that view's thread.
 */
package com.torrizo.app.jsbridge;

import android.util.Log;

import com.torrizo.app.util.CookieUtil;
import com.torrizo.app.util.LogUtil;

class CallbackJsTask implements Runnable {
    final WebJsBridge jsInterface;
    final String callbackId;
    final String data;

    CallbackJsTask(WebJsBridge jsInterface, String callbackId, String data) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
        this.data = data;
    }

    @Override
    public void run() {
        Log.d("ComJSInterface", "callback js : " + callbackId + ", " + data);
        // A null webView drops the callback without any reply.
        if (jsInterface.webView != null) {
            String js = "javascript:PGCallback(\"" + escapeJsString(callbackId) + "\",\"" + CookieUtil.encode(data) + "\")";
            LogUtil.logDebug("ComJSInterface", "js回调方法：" + js);
            jsInterface.webView.loadUrl(js);
        }
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}

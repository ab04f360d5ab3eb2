/*
 * Main-thread step that turns a plugin result into a PGCallback call inside the page. It looks up
 * the WebView through the plugin's weak reference only when it runs.
 */
package com.torrizo.app.jsbridge;

import android.webkit.WebView;

import com.torrizo.app.util.CookieUtil;
import com.torrizo.app.util.LogUtil;

class JsPluginCallbackTask implements Runnable {
    final JsPlugin plugin;
    final String callbackId;
    final String data;

    JsPluginCallbackTask(JsPlugin plugin, String callbackId, String data) {
        this.plugin = plugin;
        this.callbackId = callbackId;
        this.data = data;
    }

    @Override
    public void run() {
        LogUtil.logDebug("JsPlugin", "callback js : " + callbackId + ", " + data);
        WebView target = plugin.getWebView();
        // If the view was collected or never set, the result is dropped.
        if (target != null) {
            String js = "javascript:PGCallback(\"" + escapeJsString(callbackId) + "\",\"" + CookieUtil.encode(data) + "\")";
            LogUtil.logDebug("JsPlugin", "js回调方法：" + js);
            target.loadUrl(js);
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

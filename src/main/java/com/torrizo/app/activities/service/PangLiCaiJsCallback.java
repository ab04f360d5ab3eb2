/*
 * Runnable that passes a named result to the page in the owning activity's WebView by loading a
 * javascript: URL that calls PGCallback with the escaped name and the CookieUtil-encoded data.
 * When the WebView is null the call is skipped and only the log line is written.
 */
package com.torrizo.app.activities.service;

import android.util.Log;

import com.torrizo.app.util.CookieUtil;

import java.util.Locale;

class PangLiCaiJsCallback implements Runnable {

    final PangLiCaiActivity.JsBridge owner;
    final String callbackName;
    final String callbackData;

    PangLiCaiJsCallback(PangLiCaiActivity.JsBridge owner, String callbackName, String callbackData){
        this.owner = owner;
        this.callbackName = callbackName;
        this.callbackData = callbackData;
    }

    @Override
    public void run() {
        Log.d("PangLiCaiActivity", "callback js : " + callbackName + ", " + callbackData);
        if (owner.activity.webView != null) {
            owner.activity.webView.loadUrl("javascript:PGCallback(\"" + escapeJsString(callbackName) + "\",\"" + CookieUtil.encode(callbackData) + "\")");
        }
    }

    private static String escapeJsString(String value) {
        // String.valueOf turns a null name into the text "null" instead of throwing.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}

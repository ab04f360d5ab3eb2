/*
 * Posts a callback to the page in the activity's WebView through a javascript: URL calling
 * PGCallback with the escaped callback name and the CookieUtil-encoded data. The load is skipped
 * when the WebView is null.
 */
package com.torrizo.app.activities.service;

import android.util.Log;

import com.torrizo.app.util.CookieUtil;

import java.util.Locale;

class ThirdPartyJsCallback implements Runnable {

    final ThirdPartyBaseActivity owner;
    final String callbackName;
    final String callbackData;

    ThirdPartyJsCallback(ThirdPartyBaseActivity owner, String callbackName, String callbackData){
        this.owner = owner;
        this.callbackName = callbackName;
        this.callbackData = callbackData;
    }

    @Override
    public void run() {
        Log.d("ThirdPartyBaseActivity", "callback js : " + callbackName + ", " + callbackData);
        if (owner.webView != null) {
            owner.webView.loadUrl("javascript:PGCallback(\"" + escapeJsString(callbackName) + "\",\"" + CookieUtil.encode(callbackData) + "\")");
        }
    }

    private static String escapeJsString(String value) {
        // A null name is sent as the text "null", because String.valueOf does not throw.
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

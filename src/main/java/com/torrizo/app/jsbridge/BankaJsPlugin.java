/*
 * A JS plugin whose execute posts a BankaRefreshTask to the main-thread handler, which marks the
 * Banka activity's page as existing.
 */
package com.torrizo.app.jsbridge;

import android.webkit.WebView;

import com.torrizo.app.activities.banka.BankaActivity;

import java.lang.ref.WeakReference;

public class BankaJsPlugin extends JsPlugin {

    public BankaJsPlugin(String pluginName, BankaActivity bankaActivity, WebView webView) {
        this.pluginName = pluginName;
        // A null argument leaves its reference null, which JsPlugin's checks treat as gone.
        if (bankaActivity != null) {
            activityRef = new WeakReference<>(bankaActivity);
        }
        if (webView != null) {
            webViewRef = new WeakReference<>(webView);
        }
    }

    @Override
    protected void execute() {
        handler.post(new BankaRefreshTask(this));
    }

}

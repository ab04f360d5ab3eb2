/*
 * Base for plugins that hold their activity and WebView only through weak references, so a live
 * plugin does not keep them from being collected. All UI work goes through one Handler bound to
 * the main looper.
 */
package com.torrizo.app.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.torrizo.app.activities.banka.BankaActivity;

import java.lang.ref.WeakReference;

public abstract class JsPlugin {
    protected String pluginName;
    protected WeakReference<BankaActivity> activityRef;
    protected WeakReference<WebView> webViewRef;
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * False when no activity was given, when it was collected, or when it is finishing.
     */
    public boolean isActivityAlive() {
        if (activityRef == null) {
            return false;
        }
        BankaActivity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    protected WebView getWebView() {
        return webViewRef == null ? null : webViewRef.get();
    }

    /**
     * Posting keeps WebView access on the main thread, whatever thread calls this.
     */
    protected void callbackJsMethod(String callbackId, String data) {
        handler.post(new JsPluginCallbackTask(this, callbackId, data));
    }

    protected abstract void execute();
}

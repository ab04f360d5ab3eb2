/*
 * A JS-bridge plugin that shares to QQ from a Banka web page. execute posts a ShareJsonParser to
 * the plugin's handler, which copies the JSON values into this task's fields and then calls
 * shareToQq. shareToQq builds a Bundle from those fields, chooses keys by type, and passes it to
 * ShareHelper only while the activity is alive. The activity and the WebView are held only through
 * weak references.
 */
package com.torrizo.app.share.banka;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torrizo.app.activities.banka.BankaActivity;
import com.torrizo.app.jsbridge.JsPlugin;
import com.torrizo.app.share.ShareHelper;

import java.lang.ref.WeakReference;

public class BankaShareTask extends JsPlugin {

    /**
     * Stays 0 when the JSON has no type key, which leads to the default branch in shareToQq.
     */
    int type;
    /**
     * The strings start as "" so missing JSON keys put empty strings, not nulls, into the Bundle.
     */
    String text = "";
    String title = "";
    String description = "";
    String targetUrl = "";
    int thumbnailIsUrl;
    String thumbnailUrl = "";
    int imageIsUrl;
    String imageUrl = "";
    String json;

    public BankaShareTask(String pluginName, String json, BankaActivity bankaActivity,
                          WebView webView) {
        this.pluginName = pluginName;
        this.json = json;
        if (bankaActivity != null) {
            activityRef = new WeakReference<BankaActivity>(bankaActivity);
        }
        if (webView != null) {
            webViewRef = new WeakReference<WebView>(webView);
        }
    }

    @Override
    public void execute() {
        // Parsing and sharing both run later on the handler's thread, not inside execute.
        handler.post(new ShareJsonParser(this));
    }

    final void shareToQq() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 0);
        bundle.putInt("cflag", 2);

        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("appName", "\u793a\u4f8b\u5e94\u7528");

        // Every branch overwrites req_type: type 1 gives 5 plus imageLocalUrl, types 3 and 4 give
        // 2 plus audio_url from the thumbnail path, and any other type gives 1.
        switch (type) {
            case 1:
                bundle.putInt("req_type", 5);
                bundle.putString("imageLocalUrl", imageUrl);
                break;
            case 3:
            case 4:
                bundle.putInt("req_type", 2);
                bundle.putString("audio_url", thumbnailUrl);
                break;
            default:
                bundle.putInt("req_type", 1);
                // Example: an empty image_path and a thumbnail_path "t" give imageUrl "t". A
                // non-empty text "x" replaces the description summary set above with "x".
                if (!TextUtils.isEmpty(imageUrl)) {
                    bundle.putString("imageUrl", imageUrl);
                } else {
                    bundle.putString("imageUrl", thumbnailUrl);
                }
                if (!TextUtils.isEmpty(text)) {
                    bundle.putString("summary", text);
                } else {
                    bundle.putString("summary", description);
                }
                break;
        }
        // Rechecked here because the activity is weakly held and may be gone by now.
        if (isActivityAlive()) {
            ShareHelper.shareToQQ(activityRef.get(), null, bundle, this.pluginName);
        }
    }
}

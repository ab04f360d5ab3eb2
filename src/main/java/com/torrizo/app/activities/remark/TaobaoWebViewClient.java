/*
 * Keeps every link inside the import WebView, ends the activity on a success URL, cancels pages
 * with SSL errors and turns connection failures into the activity's retry layout.
 */
package com.torrizo.app.activities.remark;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TaobaoWebViewClient extends WebViewClient {
    final TaobaoImportActivity activity;

    TaobaoWebViewClient(TaobaoImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("TaobaoImportActivity", "start: " + url);

        // A second success path: any page whose URL contains &success=suc ends with RESULT_OK,
        // apart from the chrome client's prefix check.
        if(url.contains("&success=suc")) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d("TaobaoImportActivity", "" + url);
        activity.webView.loadUrl(url);
        // Returning true after loading the URL here keeps navigation in this WebView.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load, and no error layout is shown for SSL failures.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only connect, timeout and host-lookup errors blank the page, show the retry layout and
        // store the failing URL for the retry button.
        if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP) {
            activity.webView.loadData("", "text/html", "utf_8");
            activity.netErrorLayout.setVisibility(View.VISIBLE);
            activity.retryButton.setTag(failingUrl);
        }
    }
}

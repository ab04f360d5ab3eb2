/*
 * Routes navigation for the container's WebView: bridge URLs pull queued commands from the page,
 * tel: links open the call confirmation view, and all other links load in the same WebView. It
 * also marks the container not ready when a page starts and calls loadJSFile when the page
 * finishes.
 */
package com.calvator.car.sdk.container;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvator.car.sdk.R;
import com.calvator.car.sdk.util.StringUtils;

class DazeWebViewClient extends WebViewClient {

    final DazeContainerController container;

    DazeWebViewClient(DazeContainerController dazecontainercontroller) {
        container = dazecontainercontroller;
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        super.onPageStarted(webview, url, bitmap);
        container.isReadey = false;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        container.loadJSFile();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        Log.i("container", url);
        // Checked before tel:, so a URL containing both is treated as a bridge signal.
        if (url.contains("dazebridge")) {
            container.queue.fetchCommandsFromJs();
        } else if (url.contains("tel:")) {
            container.tvPhone = (TextView) container.callPhoneAlert.findViewById(R.id.tvPhone);
            // Everything after the first colon is shown, for example tel:123 displays 123, while
            // phoneUrl keeps the full URL.
            container.tvPhone.setText(url.substring(url.indexOf(":") + 1));
            container.callPhoneAlert.setVisibility(View.VISIBLE);
            container.phoneUrl = url;
        } else {
            container.webView.loadUrl(url);
        }
        // Always returns true, so the WebView never navigates on its own and other URLs go through
        // loadUrl above.
        return true;
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String url) {
        try {

        Log.e("container", url);
        // A null or empty URL is ignored, and a failed load of a bridge URL still triggers a
        // command fetch.
        if (!StringUtils.isEmpty(url))
            if(url.contains("dazebridge")) {
                container.queue.fetchCommandsFromJs();
            } else {
                super.onReceivedError(webview, errorCode, description, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

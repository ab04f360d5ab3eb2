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
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        container.isReadey = false;
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        container.loadJSFile();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        Log.i("container", s);
        if (s.contains("dazebridge")) {
            container.queue.fetchCommandsFromJs();
        } else if (s.contains("tel:")) {
            container.tvPhone = (TextView) container.callPhoneAlert.findViewById(R.id.tvPhone);
            container.tvPhone.setText(s.substring(s.indexOf(":") + 1));
            container.callPhoneAlert.setVisibility(View.VISIBLE);
            container.phoneUrl = s;
        } else {
            container.webView.loadUrl(s);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView webview, int i, String s, String url) {
        try {

        Log.e("container", url);
        if (!StringUtils.isEmpty(url))
            if(url.contains("dazebridge")) {
                container.queue.fetchCommandsFromJs();
            } else {
                super.onReceivedError(webview, i, s, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

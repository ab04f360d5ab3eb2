/*
 * Concrete web activity that reads the title and URL from the extra_title and extra_url intent
 * extras before super.onCreate needs them, loads that URL once the WebView is ready, and leaves
 * both page hooks empty.
 */
package com.torrizo.app.activities.service;

import android.os.Bundle;
import android.webkit.WebView;

public class ThirdPartyWebActivity extends ThirdPartyBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initialTitle = getIntent().getStringExtra("extra_title");
        initialUrl = getIntent().getStringExtra("extra_url");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWebViewReady(WebView webView) {
        webView.loadUrl(initialUrl);
    }

    @Override
    public void onPageFinishedHook(String url) {
    }

    @Override
    public void onPageStartedHook(String url) {
    }
}

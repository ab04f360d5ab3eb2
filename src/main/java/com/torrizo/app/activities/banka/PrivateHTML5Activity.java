package com.torrizo.app.activities.banka;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * A partner's HTML5 page ("extra_url", or "link_url"), shown with the app's script bridge.
 */
public class PrivateHTML5Activity extends BankaActivity {

	@Override
	public void configureWebView(WebView webView) {
		Intent intent = getIntent();
		url = intent.getStringExtra("extra_url");
		if (TextUtils.isEmpty(url)) {
			url = intent.getStringExtra("link_url");
		}
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void loadBackground(ImageView imageView) {
	}
}

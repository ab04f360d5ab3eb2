package com.torrizo.app.activities.banka;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * A web page ("url") into which the script at "jsurl" is loaded once each page has finished, so
 * that the script can work the page through the app's bridge. The opener gets "call_back_id" back.
 */
public class WebPreLoadJsActivity extends BankaActivity implements BankaActivity.OnWebViewClientListener {

	private String jsUrl;
	private String callbackId;

	@Override
	public void configureWebView(WebView webView) {
		Intent intent = getIntent();
		jsUrl = intent.getStringExtra("jsurl");
		callbackId = intent.getStringExtra("call_back_id");
		setWebViewClientListener(this);
		url = intent.getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void loadBackground(ImageView imageView) {
	}

	@Override
	public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String pageUrl) {
		if (!TextUtils.isEmpty(jsUrl)) {
			view.loadUrl("javascript:(function(){var s=document.createElement('script');s.src='"
					+ jsUrl.replace("'", "\\'") + "';document.body.appendChild(s);})()");
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
		return false;
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("call_back_id", callbackId);
		setResult(RESULT_CANCELED, data);
		super.finish();
	}
}

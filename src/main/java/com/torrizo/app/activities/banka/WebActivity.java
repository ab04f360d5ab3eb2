package com.torrizo.app.activities.banka;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * A web page opened by the page's script ("url", "title"); when the page reaches an address that
 * matches "regex", the screen closes and hands that address back ("bank_token", result code 0) with
 * "call_back_id", so the opener's script gets it. "backtxt" is the text of the back button.
 */
public class WebActivity extends BankaActivity implements BankaActivity.OnWebViewClientListener {

	protected String callbackId;
	private String regex;

	@Override
	public void configureWebView(WebView webView) {
		Intent intent = getIntent();
		callbackId = intent.getStringExtra("call_back_id");
		regex = intent.getStringExtra("regex");
		String title = intent.getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		String backText = intent.getStringExtra("backtxt");
		if (!TextUtils.isEmpty(backText) && titleLayout.getGoBackTextView() != null) {
			titleLayout.getGoBackTextView().setText(backText);
		}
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
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
		if (!TextUtils.isEmpty(regex) && pageUrl != null && pageUrl.matches(regex)) {
			Intent data = new Intent();
			data.putExtra("call_back_id", callbackId);
			data.putExtra("result_code", 0);
			data.putExtra("bank_token", pageUrl);
			setResult(RESULT_OK, data);
			finish();
			return true;
		}
		return false;
	}

	/** Closes the page without a result for the opener. */
	public void closePage() {
		setResult(RESULT_CANCELED);
		finish();
	}
}

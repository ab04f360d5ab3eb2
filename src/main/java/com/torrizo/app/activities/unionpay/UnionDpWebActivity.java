/*
 * Shows a web page whose address comes from the "deal_url" extra, loaded into the base class's web
 * view once it reports ready. The title and a right-side text are chosen by comparing that address
 * with one fixed address.
 */
package com.torrizo.app.activities.unionpay;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.service.ThirdPartyBaseActivity;

public class UnionDpWebActivity extends ThirdPartyBaseActivity {

	String dealUrl = "";// 页面地址可能会根据参数不同而变化
	private TextView rightText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Both values are set before super.onCreate, and titleLayout is only used after that call.
		initialTitle = getString(R.string.union_dp_title);// 设置标题

		if (getIntent() != null) {
			// This becomes null when the extra is absent, replacing the empty default.
			dealUrl = getIntent().getStringExtra("deal_url");
		}

		super.onCreate(savedInstanceState);
		titleLayout.getRightImage().setImageResource(R.drawable.icon_dp_account);
		// 显示右侧文字
		rightText = titleLayout.getRightText();
		rightText.setOnClickListener(new RightTextClickListener(UnionDpWebActivity.this));

		// This is an exact string match, so only that one address shows the exit text and its own
		// title, and every other address hides it.
		if ("http://lite.m.dianping.com/K7pqJLcRAB?hasheader=0".equals(dealUrl)) {

			rightText.setVisibility(View.VISIBLE);
			rightText.setText("退出");
			titleLayout.setTitle("我的团购券");

		} else {
			titleLayout.setTitle("大众点评");
			rightText.setVisibility(View.GONE);
		}

	}

	@Override
	public void onWebViewReady(WebView webView) {
		webView.loadUrl(dealUrl);
	}

	@Override
	public void onPageStartedHook(String url) {
		// nothing to do
	}

	@Override
	public void onPageFinishedHook(String url) {
	}

}

package com.torrizo.app.activities.service;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torrizo.app.activities.banka.BankaActivity;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.common.helper.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The loan and partner repay page ("Repayment" is its address). The page's merchant orders open
 * the merchant pay screens (RepaymentOrderCallback) and its Yixin payments the payment plug-in
 * (RepaymentPayListener); a merchant pay result comes back here as "upPay".
 */
public class RepaymentActivity extends BankaActivity {

	String orderId;
	String requestId;
	String sign;
	String merchantId;
	String userId;

	@Override
	public void configureWebView(WebView webView) {
		Intent intent = getIntent();
		userId = intent.getStringExtra("user_id");
		jsInterface.setOnPayYiLianListener(new RepaymentOrderCallback(this));
		jsInterface.setOnYixinPaymentListener(new RepaymentPayListener(this));

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", userId);
		params.put("token", intent.getStringExtra("token"));
		params.put("from_channel", String.valueOf(intent.getIntExtra("from_channel", 0)));
		params.put("nav_from", String.valueOf(intent.getIntExtra("nav_from", 0)));
		putIfPresent(params, "credit_id", intent.getStringExtra("credit_id"));
		putIfPresent(params, "true_name", intent.getStringExtra("true_name"));
		putIfPresent(params, "user_name", intent.getStringExtra("user_name"));
		putIfPresent(params, "upPay", intent.getStringExtra("upPay"));
		String page = intent.getStringExtra("Repayment");
		if (TextUtils.isEmpty(page)) {
			page = ApiUrls.huankuanbaoHost + "/repayment/index.html";
		}
		url = UrlUtils.appendQuery(page, params);
		webView.loadUrl(url);
	}

	private static void putIfPresent(Map<String, String> params, String key, String value) {
		if (value != null) {
			params.put(key, value);
		}
	}

	@Override
	public void loadBackground(ImageView imageView) {
	}
}

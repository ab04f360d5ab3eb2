package com.torrizo.app.activities.banka;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.common.helper.UrlUtils;
import com.torrizo.app.listener.DoneListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The bank web pages: the bank list, net-bank login and bill import (flag 4 with bank_id), card
 * application (2), credit report query (5) and bank services (1). The page gets the user, the bank
 * and the card holder's name and number as query parameters.
 */
public class BankaMainActivity extends BankaActivity {

	/** Where the bank sign-in was started from; sent to the page as "sign_from". */
	public enum SignFrom {
		SIGN_FROM_CARD_AUTHOR_ERROR, SIGN_FROM_CARD_LONG_PRESS, SIGN_FROM_CARD_ONE_IMPORT, SIGN_FROM_CARD_UNAUTHORIZED,
		SIGN_FROM_HOME_ADD, SIGN_FROM_HOME_BOTTOM, SIGN_FROM_HOME_NOCARD, SIGN_FROM_HOME_ONE_IMPORT, SIGN_FROM_ME,
		SIGN_FROM_WALLET_UNAUTHORIZED
	}

	@Override
	public void configureWebView(WebView webView) {
		Intent intent = getIntent();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", intent.getStringExtra("user_id"));
		params.put("token", intent.getStringExtra("token"));
		params.put("flag", String.valueOf(intent.getIntExtra("flag", 0)));
		params.put("from", String.valueOf(intent.getIntExtra("from", 0)));
		int bankId = intent.getIntExtra("bank_id", 0);
		if (bankId != 0) {
			params.put("bank_id", String.valueOf(bankId));
		}
		putIfPresent(params, "true_name", intent.getStringExtra("true_name"));
		putIfPresent(params, "card_num", intent.getStringExtra("card_num"));
		putIfPresent(params, "user_name", intent.getStringExtra("user_name"));
		putIfPresent(params, "sheet_auto_id", intent.getStringExtra("sheet_auto_id"));
		Object signFrom = intent.getSerializableExtra("signFrom");
		if (signFrom != null) {
			params.put("sign_from", signFrom.toString());
		}
		String link = intent.getStringExtra("link_url");
		url = UrlUtils.appendQuery(link != null ? link : ApiUrls.baseUrl + "/banka/index.html", params);
		webView.loadUrl(url);
		getJsInterface().setOnImportBankCompleteListener(new DoneListener() {
			@Override
			public void onDone() {
				setResult(RESULT_OK);
				finish();
			}
		});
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

package com.torrizo.app.activities.service;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torrizo.app.R;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The partner wealth page. Besides the common bridge it offers "licai.getUserInfo(name)", whose
 * answer (the user's id and token) goes back to the page's PGCallback(name, data).
 */
public class PangLiCaiActivity extends ThirdPartyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initialTitle = getString(R.string.licai_title);
		initialUrl = ApiUrls.baseUrl + "/licai/index.html";
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onWebViewReady(WebView webView) {
		webView.addJavascriptInterface(new JsBridge(this), "licai");
		webView.loadUrl(initialUrl);
	}

	@Override
	public void onPageFinishedHook(String url) {
	}

	@Override
	public void onPageStartedHook(String url) {
	}

	class JsBridge {
		final PangLiCaiActivity activity;

		JsBridge(PangLiCaiActivity activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void getUserInfo(String callbackName) {
			UserInfo user = activity.getCurrentUser();
			JSONObject data = new JSONObject();
			try {
				data.put("user_id", user == null ? "" : user.getUserId());
				data.put("token", user == null ? "" : user.getToken());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.runOnUiThread(new PangLiCaiJsCallback(this, callbackName, data.toString()));
		}
	}
}

package com.torrizo.app.activities.advertise;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torrizo.app.activities.banka.BankaActivity;
import com.torrizo.app.common.helper.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The main web container for partner, loan, import and campaign pages ("link_url", with the user's
 * id and token). Pages may ask to bind a mobile number and report shares; a share reported as done
 * is recorded for the campaign ("campaign_id" of the ad that opened it).
 */
public class WebAdvertiseActivity extends BankaActivity {

	private static final int REQUEST_BIND_MOBILE = 23000;

	String userId;
	String token;
	String actId;
	final Handler uiHandler = new Handler();
	/** The QQ share API of ShareTask. */
	com.tencent.tauth.c_2 weiboShareApi;

	@Override
	public void configureWebView(WebView webView) {
		Intent intent = getIntent();
		userId = intent.getStringExtra("user_id");
		token = intent.getStringExtra("token");
		setAdvertiseListener(new AdvertiseClickListener(this));
		setActivityResultListener(new ActivityResultListener(this));
		jsInterface.setOnBindMobileListener(new BindMobileCallback(this));
		jsInterface.setOnUpLoadInviteSMSListener(new ShareResultListener(this));

		String link = intent.getStringExtra("link_url");
		if (TextUtils.isEmpty(link)) {
			link = intent.getStringExtra("url");
		}
		if (!TextUtils.isEmpty(link)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("user_id", userId);
			params.put("token", token);
			url = UrlUtils.appendQuery(link, params);
			webView.loadUrl(url);
		}
	}

	@Override
	public void loadBackground(ImageView imageView) {
	}

	/** Opens an ad's page in this container. */
	void onClickAdvertise(String adUrl) {
		if (!TextUtils.isEmpty(adUrl) && webView != null) {
			webView.loadUrl(adUrl);
		}
	}

	/** A campaign page: its shares are recorded under the campaign id. */
	void onOpenTrustDetail(String adUrl) {
		String campaignId = Uri.parse(adUrl).getQueryParameter("campaign_id");
		if (!TextUtils.isEmpty(campaignId)) {
			actId = campaignId;
		}
	}

	void onWebAdverActivityResult(int requestCode, int resultCode, Intent data) {
		if (weiboShareApi != null) {
			weiboShareApi.a(requestCode, resultCode, data);
		}
		if (requestCode == REQUEST_BIND_MOBILE && resultCode == RESULT_OK && webView != null) {
			// The page reads the new binding when it loads again.
			webView.reload();
		}
	}

	void reportShareSuccess(String channel) {
		uiHandler.post(new AdvertiseResultTask(this, channel));
	}
}

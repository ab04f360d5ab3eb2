package com.torrizo.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.WrapperFragmentActivity;
import com.torrizo.app.activities.setting.LockActivity;

public class UrlReceiverActivity extends WrapperFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handleLaunchUri();
		finish();
	}

	private void handleLaunchUri() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
	
		Uri uri = intent.getData();
		if (uri == null) {
			return;
		}
	
		String type = uri.getQueryParameter("actioncode");
	
		// A missing or non-integer actioncode stays at Integer.MIN_VALUE and is still written into
		// the URI, as actioncode=-2147483648.
		int actionCode = Integer.MIN_VALUE;
		if (!TextUtils.isEmpty(type)) {
			try {
				actionCode = Integer.parseInt(type);
			} catch (Exception e) {
			}
		}
	
		String actionValue = uri.getQueryParameter("actionvalue");
	
		Intent goIntent = new Intent();
		StringBuilder builder = new StringBuilder();
		builder.append("en51ccmpro");
		builder.append("://startapp?");
		builder.append("actioncode").append("=").append(actionCode);
		if (!TextUtils.isEmpty(actionValue)) {
			builder.append("&").append("actionvalue").append("=").append(actionValue);
		}
	
		Uri launchUri = Uri.parse(builder.toString());
	
		if (MainFragmentActivity.getInstance() != null) {
			goIntent.setClass(UrlReceiverActivity.this, MainFragmentActivity.class);
			goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			goIntent.putExtra("launch_uri", launchUri);
		} else {
			goIntent.setData(launchUri);
			goIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (LockActivity.getInstance() != null) {
			goIntent.putExtra("pwd_lcok", true);
		}
		startActivity(goIntent);
	}
}

/*
 * Web-view screen whose page address is built from launch extras and app data. onCreate reads the
 * user id, token, params, search, bank, bank id and from-type from the launching intent, and falls
 * back to the saved bundle for an empty one. It then runs the base setup and attaches the map and
 * location listeners to the inherited jsInterface. configureWebView URL-encodes these values,
 * along with app, device and network fields, into a query and loads it. A result for request code
 * 1 is passed back to the page through jsInterface.
 */
package com.torrizo.app.activities.discount;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaActivity;
import com.torrizo.app.listener.InputPairListener;
import com.torrizo.app.listener.SelectListener;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DataManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NewShopDiscountActivity extends BankaActivity {
	
	private String callBackId;
	private String userId,token,params = null,search,bank,fromType,bankId;
	
	/**
	 * Both listeners hold this activity. onCreate registers them on jsInterface once the base
	 * setup has run.
	 */
	private SelectListener mapCallback = new OpenMapCallback(this);
	private InputPairListener locationCallback = new OpenLocationCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Intent intent = getIntent();
		userId = intent.getStringExtra("user_id");
		token = intent.getStringExtra("token");
		params = intent.getStringExtra("params");
		search = intent.getStringExtra("search");
		bank = intent.getStringExtra("bank");
		bankId = intent.getStringExtra("bank_id");
		fromType = intent.getStringExtra("from_type_discount");
		
		// User id and token are restored as a pair. If either is empty, both come from the bundle,
		// even one the intent did supply.
		if (savedInstanceState != null && 
		        (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token))) {
		    userId = savedInstanceState.getString("user_id");
		    token =  savedInstanceState.getString("token");
		}
		
		if (savedInstanceState != null && TextUtils.isEmpty(params)) {
			params = savedInstanceState.getString("params");
		}
		
		if (savedInstanceState != null && TextUtils.isEmpty(search)) {
			search = savedInstanceState.getString("search");
		}
		
		if (savedInstanceState != null && TextUtils.isEmpty(bank)) {
			bank = savedInstanceState.getString("bank");
		}
		
		if (savedInstanceState != null && TextUtils.isEmpty(bankId)) {
			bankId = savedInstanceState.getString("bank_id");
		}
		
		if (savedInstanceState != null && TextUtils.isEmpty(fromType)) {
			fromType = savedInstanceState.getString("from_type_discount");
		}
		
		// Every field is filled before the base onCreate runs, so each is already set if the base
		// setup uses it, for example through the configureWebView override.
		super.onCreate(savedInstanceState);
		
		// jsInterface is only ready after the base onCreate. When it is null, no listeners are
		// attached.
		if (jsInterface != null) {
			jsInterface.setOnOpenMapListener(mapCallback);
			jsInterface.setOnOpenLocationListener(locationCallback);
		}
		
		Log.d("NewShopDiscountActivity", TextUtils.isEmpty(callBackId) ? "null ":"mCallBackId not null " + callBackId);
		Log.d("NewShopDiscountActivity", TextUtils.isEmpty(params) ? "null ":"mParams not null " + params);
		Log.d("NewShopDiscountActivity", TextUtils.isEmpty(bank) ? "null ":"mBank not null " + bank);
		Log.d("NewShopDiscountActivity", TextUtils.isEmpty(search) ? "null ":"mSearch not null " + search);
		Log.d("NewShopDiscountActivity", TextUtils.isEmpty(bankId) ? "null ":"mBankId not null " + bankId);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only a successful result for request code 1 is handled. Any other code or result is left
		// to the base class.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 1) {
			// This local params shadows the field, so the value sent back to the page never
			// replaces the params the URL was built from.
			String params = data.getStringExtra("params");
			String callback = data.getStringExtra("call_back");
			
			Log.d("NewShopDiscountActivity", "params " + params + " callback " + callback);
			
			// With no bridge or empty params the result is dropped. Otherwise the callback name
			// and params go to openMapByDiscount.
			if (jsInterface == null || TextUtils.isEmpty(params)) {
				return;
			}
			jsInterface.openMapByDiscount(callback, params);
		}
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // save state...
	    outState.putString("user_id", userId);
	    outState.putString("token", token);
	    outState.putString("params", params);
	    outState.putString("bank", bank);
	    outState.putString("from_type_discount",fromType);
	   
	}
	
	/**
	 * Left empty, so this screen loads no background image.
	 */
	@Override
	public void loadBackground(ImageView ivBackground) {
	    // Do nothing
	}
	
	@Override
	public void configureWebView(WebView webView) {
		String version_name = CommonMethod.nullToEmpty(CommonMethod.getVersionName(this));
		String chanel_id = CommonMethod.nullToEmpty(CommonMethod.getChannel(this));
		
		// Pairs are encoded in list order, so the query always starts with v, chanelid and gap.
		// The user-specific values come last and are added even when they are null.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("v", version_name));
		pairs.add(new BasicNameValuePair("chanelid", chanel_id));
		pairs.add(new BasicNameValuePair("gap", "1"));
		pairs.add(new BasicNameValuePair("app", "1"));
		pairs.add(new BasicNameValuePair("from", "ccm"));
		pairs.add(new BasicNameValuePair("sn", ZhangdanApplication.deviceIdentifier));
		pairs.add(new BasicNameValuePair("os", Build.VERSION.RELEASE));
		pairs.add(new BasicNameValuePair("big_app_id", "1"));
		pairs.add(new BasicNameValuePair("plat", "2"));
		pairs.add(new BasicNameValuePair("squence", DataManager.getInstance()
				.getRandomUuid()));
		pairs.add(new BasicNameValuePair("network_type", DataManager
				.getInstance().getNetworkType() + ""));
		pairs.add(new BasicNameValuePair("version", DataManager.getInstance()
				.getAppVersion()));
		pairs.add(new BasicNameValuePair("channel", DataManager.getInstance()
				.getChannel()));
		pairs.add(new BasicNameValuePair("deviceid", DataManager.getInstance()
				.getDeviceKey()));
		
		pairs.add(new BasicNameValuePair("user_id", userId));
		pairs.add(new BasicNameValuePair("token", token));
		pairs.add(new BasicNameValuePair("shop_info", params));
		pairs.add(new BasicNameValuePair("search", search));
		pairs.add(new BasicNameValuePair("bank_info", bank));
		pairs.add(new BasicNameValuePair("bank_id", bankId));
		pairs.add(new BasicNameValuePair("from_type", fromType));
		
		// If encoding throws, query stays null and the concatenation appends the literal text
		// "null" to the base address.
		String query = null;
		try {
			// Pairs are joined as name=value with &, in UTF-8, giving for example
			// "...&from=ccm&...&plat=2&...".
			query = EntityUtils.toString(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String baseUrl = "https://www.coupons.example/www_yh/index.html?";
		// The full address is kept in the inherited url field as well as being loaded.
		url = baseUrl + query;
		
		// the query carries the user's token, so only the base address is logged
		Log.d("NewShopDiscountActivity", " url " + baseUrl);
		webView.loadUrl(url);
		
	}
	
}

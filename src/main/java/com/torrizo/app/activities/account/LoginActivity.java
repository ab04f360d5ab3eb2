package com.torrizo.app.activities.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.activities.account.adapter.IntroPagerAdapter;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.main.adapter.GuidePagerAdapter;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.UserLoginInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.data.prefs.WeiboTokenStore;
import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.NameValueItem;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.LoginForm;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The login page: the app's intro pages above a pager with the phone login (page 0) and the email
 * login (page 1), each a LoginForm, the forgot-password menu, the way to register, and login with
 * WeChat, QQ or Weibo. A login that succeeds goes on to LoadingActivity (LoginForm does that for
 * the forms); a recovery that logs in returns RESULT_OK here.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_REGISTER = 100;
	private static final int REQUEST_FIND_PASSWORD = 200;
	private static final int REQUEST_EMAIL_ACCOUNT = 206;
	/** The WeChat auth state that WXLoadingActivity answers with the login broadcast. */
	private static final String WEIXIN_LOGIN_STATE = "51zhandan_wx_login";
	private static final String ACTION_WEIXIN_LOGIN = "com.torrizo.app.activities.account_weixin_login";
	private static final int LOGIN_WEIXIN = 1;
	private static final int LOGIN_QQ = 2;
	private static final int LOGIN_WEIBO = 3;

	BottomMultiButtonDialog loginDialog;
	View overlayView;
	ViewPager viewPager;

	private LoginForm phoneForm;
	private LoginForm emailForm;
	private com.tencent.tauth.c_2 tencent;
	private com.sina.weibo.sdk.a.a.a_2 weiboAuth;
	private final BroadcastReceiver weixinCodeReceiver = new WeixinCodeReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		overlayView = findViewById(R.id.View_Overlay);
		viewPager = (ViewPager) findViewById(R.id.ViewPager);
		((ViewPager) findViewById(R.id.ViewPager_Intro)).setAdapter(new IntroPagerAdapter());
		findViewById(R.id.TextView_Phone_Tab).setOnClickListener(this);
		findViewById(R.id.TextView_Email_Tab).setOnClickListener(this);
		findViewById(R.id.TextView_Register).setOnClickListener(this);
		findViewById(R.id.ImageView_Login_Weixin).setOnClickListener(this);
		findViewById(R.id.ImageView_Login_QQ).setOnClickListener(this);
		findViewById(R.id.ImageView_Login_Weibo).setOnClickListener(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(weixinCodeReceiver, new IntentFilter(ACTION_WEIXIN_LOGIN));

		LayoutInflater inflater = getLayoutInflater();
		ArrayList<View> pages = new ArrayList<View>();
		View phonePage = inflater.inflate(R.layout.include_login_form, null);
		View emailPage = inflater.inflate(R.layout.include_login_form, null);
		pages.add(phonePage);
		pages.add(emailPage);

		List<NameValueItem> accounts = UserAccountDao.loadAccounts(getApplicationContext());
		phoneForm = new LoginForm(this, phonePage);
		phoneForm.setLoginType("login_type_phone");
		phoneForm.setUsernameHint(R.string.mobile_num);
		phoneForm.setUsernameInputType(InputType.TYPE_CLASS_NUMBER);
		fillForm(phoneForm, UserAccountDao.findFirstVerifiedAccount(accounts),
				UserAccountDao.filterVerifiedAccounts(accounts));

		emailForm = new LoginForm(this, emailPage);
		emailForm.setLoginType("login_type_email");
		emailForm.setUsernameHint(R.string.email);
		emailForm.setUsernameInputType(InputType.TYPE_CLASS_TEXT);
		fillForm(emailForm, UserAccountDao.findFirstEmailAccount(accounts),
				UserAccountDao.filterEmailAccounts(accounts));

		// This page's forgot-password menu is the login page's own.
		phonePage.findViewById(R.id.TextView_Forgot_Password).setOnClickListener(this);
		emailPage.findViewById(R.id.TextView_Forgot_Password).setOnClickListener(this);

		viewPager.setAdapter(new GuidePagerAdapter(pages));
		viewPager.setOnPageChangeListener(new LoginPageChangeListener(this));
	}

	private void fillForm(LoginForm form, NameValueItem item, List<NameValueItem> accounts) {
		form.setAccounts(accounts);
		if (item != null) {
			form.setUsername(item.getKey());
			if (!CommonMethod.isBlank(item.getValue())) {
				form.setCredentials(item.getValue(), "******");
			}
		}
	}

	private void showLoginDialog() {
		List<String> items = new ArrayList<String>();
		items.add(getString(R.string.find_by_mobile));
		items.add(getString(R.string.find_by_email));
		items.add(getString(R.string.login_by_bill_email));
		loginDialog = new BottomMultiButtonDialog(this);
		loginDialog.setItemListener(new LoginDialogItemListener(this));
		loginDialog.setCancelListener(new LoginDialogDismissListener(this));
		loginDialog.setStringButtons(items);
		loginDialog.show();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (id == R.id.TextView_Phone_Tab) {
			viewPager.post(new LoginShowPhoneTabTask(this));
		} else if (id == R.id.TextView_Email_Tab) {
			viewPager.post(new LoginShowEmailTabTask(this));
		} else if (id == R.id.TextView_Register) {
			startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
		} else if (id == R.id.TextView_Forgot_Password) {
			showLoginDialog();
		} else if (id == R.id.ImageView_Login_Weixin) {
			ShareHelper.loginWeixin(this, WEIXIN_LOGIN_STATE);
		} else if (id == R.id.ImageView_Login_QQ) {
			if (tencent == null) {
				tencent = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID", this);
			}
			tencent.a(this, "get_user_info", new QqLoginListener());
		} else if (id == R.id.ImageView_Login_Weibo) {
			if (weiboAuth == null) {
				weiboAuth = new com.sina.weibo.sdk.a.a.a_2(this, new com.sina.weibo.sdk.a.b_2(this, "YOUR_WEIBO_APP_KEY",
						"http://www.app.example/service/user/sinalogin.ashx", "email"));
			}
			weiboAuth.a(new WeiboLoginListener());
		}
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(weixinCodeReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (tencent != null) {
			tencent.a(requestCode, resultCode, data);
		}
		if (weiboAuth != null) {
			weiboAuth.a(requestCode, resultCode, data);
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		String mobile = null;
		if (requestCode == REQUEST_FIND_PASSWORD && data != null && data.getIntExtra("find_type", 0) == 1) {
			mobile = data.getStringExtra("find_mobile");
		} else if (requestCode == REQUEST_REGISTER && data != null && data.getIntExtra("regist_type", 0) == 1) {
			mobile = data.getStringExtra("regist_mobile");
		}
		if (mobile != null) {
			// Reset or registered without a login: the phone form gets the mobile number.
			viewPager.setCurrentItem(0);
			phoneForm.setUsername(mobile);
		} else {
			// Logged in on the way (the next screen is already started).
			finish();
		}
	}

	/** WXLoadingActivity hands on WeChat's auth code for this page's login request. */
	private class WeixinCodeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String code = intent.getStringExtra("wechat_code");
			if (!TextUtils.isEmpty(code)) {
				new ThirdPartyLoginTask(LOGIN_WEIXIN).execute(code);
			}
		}
	}

	private class QqLoginListener implements com.tencent.tauth.b_2 {
		@Override
		public void a() {
			CommonMethod.showToast(getApplicationContext(), "登录已取消");
		}

		@Override
		public void a(Object response) {
			try {
				JSONObject obj = new JSONObject(String.valueOf(response));
				String token = obj.optString("access_token");
				String openId = obj.optString("openid");
				if (!TextUtils.isEmpty(token)) {
					WeiboTokenStore.saveQqToken(getApplicationContext(), openId, token, obj.optString("expires_in"));
					new ThirdPartyLoginTask(LOGIN_QQ).execute(token, openId, "");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void a(com.tencent.tauth.d_2 error) {
			CommonMethod.showToast(getApplicationContext(), getString(R.string.network_error));
		}
	}

	private class WeiboLoginListener implements com.sina.weibo.sdk.a.c_2 {
		@Override
		public void a() {
			CommonMethod.showToast(getApplicationContext(), "登录已取消");
		}

		@Override
		public void a(Bundle values) {
			com.sina.weibo.sdk.auth.Oauth2AccessToken accessToken = com.sina.weibo.sdk.auth.Oauth2AccessToken
					.parseAccessToken(values);
			if (accessToken.isSessionValid()) {
				WeiboTokenStore.saveToken(LoginActivity.this, accessToken);
				new ThirdPartyLoginTask(LOGIN_WEIBO).execute(accessToken.getToken());
			}
		}

		@Override
		public void a(com.sina.weibo.sdk.b.c_2 error) {
			CommonMethod.showToast(getApplicationContext(), getString(R.string.network_error));
		}
	}

	/** Logs in with a WeChat code, a QQ token and open id, or a Weibo token, as the forms do. */
	private class ThirdPartyLoginTask extends CommonAsyncTask<String, Void, UserLoginInfo> {
		private final int type;

		ThirdPartyLoginTask(int type) {
			this.type = type;
		}

		@Override
		protected UserLoginInfo doInBackground(String... params) {
			UserLoginInfo loginInfo;
			if (type == LOGIN_WEIXIN) {
				loginInfo = AccountApi.loginWeixin(getApplicationContext(), params[0]);
			} else if (type == LOGIN_QQ) {
				loginInfo = AccountApi.loginQqWithOpenId(getApplicationContext(), params[0], params[1], params[2]);
			} else {
				loginInfo = AccountApi.loginSina(getApplicationContext(), params[0]);
			}
			if (loginInfo != null && loginInfo.getCode() == 0) {
				SettingDb.saveCurrentUserInfo(getApplicationContext(), loginInfo.getUserInfo());
			}
			return loginInfo;
		}

		@Override
		protected void onPostExecute(UserLoginInfo loginInfo) {
			if (isFinishing()) {
				return;
			}
			if (loginInfo == null) {
				CommonMethod.showMessage(LoginActivity.this, getString(R.string.network_error));
			} else if (loginInfo.getCode() == 0) {
				UserInfo user = AccountApi.parseUser(loginInfo.getUserInfo());
				((ZhangdanApplication) getApplication()).setCurrentUser(user);
				if (user != null) {
					AppPreferences.setAvatarUri(LoginActivity.this, user.getFaceUrl());
				}
				startActivity(new Intent(LoginActivity.this, LoadingActivity.class));
				setResult(RESULT_OK);
				finish();
			} else {
				String message = loginInfo.getMsg();
				CommonMethod.showMessage(LoginActivity.this, message == null ? getString(R.string.login_fail) : message);
			}
		}
	}
}

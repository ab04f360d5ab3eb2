/*
 * Logs into a mail account inside a web view by running a downloaded login script in each loaded
 * page. onCreate resolves the mail host from the intent, looks up its web login config and starts
 * LoadScriptTask, which fetches the script off the main thread. onCookieLoaded then stores the
 * script in WebLoginPrefs and scriptCache and opens the login URL. After every finished page,
 * WebLoginPageListener injects the script. The page talks back through JsBridge, which exchanges
 * account details as JSON and posts work to mainHandler.
 */
package com.torrizo.app.activities.mailimport.weblogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.banka.WebActivity;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.activities.mailimport.weblogin.model.WebLoginPrefs;
import com.torrizo.app.activities.mailimport.weblogin.model.WebMailLoginInfo;
import com.torrizo.app.activities.mailimport.weblogin.util.MailHostUtil;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.helper.ServiceStarter;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.service.DownloadDataService;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CookieUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;

import org.json.JSONObject;

public class MailImportWebLoginActivity extends WebActivity {

	/**
	 * Set true in onCreate and false in onDestroy; being static, it is shared by every instance.
	 */
	public static boolean isRunning = false;

	/**
	 * mailHost keys both the login config and the saved script; scriptCache holds the script text
	 * and stays empty until one is loaded.
	 */
	String mailHost = "", scriptCache = "";

	/**
	 * Main-thread handler; JsBridge calls arrive on another thread and post their web view work
	 * here. It is created only when a script URL exists.
	 */
	Handler mainHandler;
	LoadScriptTask scriptTask;

	WebMailLoginInfo webLoginConfig;

	/**
	 * Account details shared with the page; never null once onCreate has run.
	 */
	MailAccountInfo accountInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isRunning = true;
        Bundle params = getIntent().getExtras();
        if(params != null) {
            // The host comes from the passed account first. When that yields nothing, the plain
            // mail name extra is run through MailHostUtil.extractHost instead.
            accountInfo = params.getParcelable("extra_accountinfo_for_logined");
            mailHost = MailHostUtil.getHostFromAccount(accountInfo);
            if (TextUtils.isEmpty(mailHost)) {
                mailHost = params.getString("extra_mailname_for_login");
                mailHost = MailHostUtil.extractHost(mailHost);
            }
        }
        // Lets every later read and write of accountInfo skip a null check.
        if (accountInfo == null) {
            accountInfo = new MailAccountInfo();
        }

		webLoginConfig = MailHostUtil.getWebLoginInfo(mailHost);

        LogUtil.logDebug("mailloginbyweb", "loginMailHost =" + mailHost + "\n"
                + "webLoginInfo =" + webLoginConfig.toString());

		// Without a script URL the dialog is shown and the rest of set-up is skipped, including
		// mainHandler, the JS bridge and the page listener.
		if (TextUtils.isEmpty(webLoginConfig.getLoginJsUrl())) {
            showDataNotLoadedDialog();
            return;
        }
		mainHandler = new Handler(Looper.getMainLooper());
        scriptTask = new LoadScriptTask(this);
        // Host then script URL, the order doInBackground reads them in.
        scriptTask.execute(mailHost, webLoginConfig.getLoginJsUrl());

        // 添加js调用java代码方法
		webView.addJavascriptInterface(new JsBridge(), "android");

		// Page events go to WebLoginPageListener, which injects the script after every finished
		// load.
		setWebViewClientListener(new WebLoginPageListener(this));

		// Applied now, and again before each navigation by WebLoginPageListener.
		setUserAgent(webLoginConfig.getUserAgentStr());

		// 底部显示提示提示文字
		initBottomTip();

		// 左上角返回按钮处理
		titleLayout.getLeftImage().setOnClickListener(new BackClickListener(this));

		// 右上角问号索引
		titleLayout.setRightImage(R.drawable.mail_login_icon_question);
		titleLayout.getRightImage().getLayoutParams().width = CommonMethod.dpToPx(this, 40);
		titleLayout.getRightImage().setVisibility(View.VISIBLE);
		titleLayout.getRightImage().setOnClickListener(new QuestionClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.trackPageActionLabel(this, EventCodes.codeH001, null,
                mailHost);
	}

	/**
	 * Builds a centred white tip line in the bottom bar, which starts hidden.
	 */
	private void initBottomTip() {
        LinearLayout llBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(p);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);

        textView.setOnClickListener(new WebLoginClickListener(this));
        textView.setText("如有异常,请返回使用[" + "其他" + "]手动添加该邮箱");
        llBottom.addView(textView);
        llBottom.setBackgroundColor(Color.parseColor("#2A2F33"));
        llBottom.setVisibility(View.GONE);
    }

	/**
	 * An empty agent string leaves the web view's current one in place.
	 */
	final void setUserAgent(String userAgent) {
		if (!TextUtils.isEmpty(userAgent))
			webView.getSettings().setUserAgentString(userAgent);
	}


	/**
	 * Replaces WebActivity's set-up (no intent URL is loaded here: the login page is opened once
	 * its script has been fetched): every login starts without cache or cookies.
	 */
	@Override
	public void configureWebView(WebView webView) {
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		CookieManager.getInstance().removeAllCookie();
		webView.clearCache(true);
	}

	/**
	 * 打开邮箱导入列表页面并关闭当前页面
	 */
	protected void openImportList() {
		// SINGLE_TOP with CLEAR_TOP reuses an import list already below this page instead of
		// stacking a new one. The account details travel with it, and super.closePage then closes
		// this page.
		Intent intent = new Intent(this, MailImportListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_accountinfo_for_logined", accountInfo);
		startActivity(intent);
		super.closePage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isRunning = false;
		// Cancelling keeps a pending download from delivering its result to a destroyed page.
		if (scriptTask != null) {
			if (!scriptTask.isCancelled()) {
				scriptTask.cancel(true);
			}
		}
	}


	/**
	 * Receives the downloaded login script. A non-empty script is saved per host and cached before
	 * the login URL loads, so the first finished page can inject it. An empty one, which includes
	 * a failed download, shows the data-not-loaded dialog.
	 */
	public void onCookieLoaded(String loginMailHost, String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            Context appContext = ZhangdanApplication.getInstance();
            WebLoginPrefs.saveLoginJs(appContext, loginMailHost, cookie);
            scriptCache = cookie;
            String loginUrl = webLoginConfig.getLoginUrl();
            webView.loadUrl(loginUrl);
        } else {
            showDataNotLoadedDialog();
        }
    }

	/**
	 * Downloads the login script. The activity is held weakly so a running download does not keep
	 * a closed page alive, and the result is dropped if the page is gone.
	 */
	private class LoadScriptTask extends CommonAsyncTask<String, Void, String> {

		/**
		 * Copied from the parameters in doInBackground and read back in onPostExecute.
		 */
		private String host = "", scriptUrl = "";
		WeakReference<MailImportWebLoginActivity> activityRef;

		public LoadScriptTask(MailImportWebLoginActivity activity) {
			super();
			this.activityRef = new WeakReference<MailImportWebLoginActivity>(activity);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected void onCancelledNoResult() {
			super.onCancelledNoResult();
		}

		@Override
		protected void onCancelled(String result) {
			super.onCancelled(result);
		}

		@Override
		protected String doInBackground(String... params) {
			host = params[0];
			scriptUrl = params[1];

			String loginScript = "";

			// Any failure, from a bad URL to an I/O error, yields an empty string, which
			// onCookieLoaded treats as not loaded.
			try {
				if (!TextUtils.isEmpty(scriptUrl)) 
				{
					URL url = new URL(scriptUrl);
					InputStream inputStream = url.openStream();
					loginScript = readStream(inputStream);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return loginScript;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (activityRef != null && activityRef.get() != null) {
				activityRef.get().onCookieLoaded(host, result);
			}
		}
	}

	/**
	 * Uses the in-memory script, falling back to the copy saved for mailHost when the cache is
	 * empty and caching that too. runScript is called either way, even when both are empty.
	 */
	final void injectAccountScript() {
		if (TextUtils.isEmpty(scriptCache)) {
			Context appContext = ZhangdanApplication.getInstance();
			String loginJs = WebLoginPrefs.getLoginJs(appContext, mailHost);
			scriptCache = loginJs;
			runScript(scriptCache);
		} else {
			runScript(scriptCache);
		}
	}

	private void runScript(String script) {
		// The javascript: scheme makes loadUrl run the text in the current page instead of
		// navigating.
		String encodeScript = "javascript:" + script;
		webView.loadUrl(encodeScript);
	}

	/**
	 * Logs the failure for analytics, then offers one confirm button handled by
	 * ConfirmClickListener.
	 */
	private void showDataNotLoadedDialog() 
	{
		AnalyticsUtil.trackPageActionLabel(this,
				EventCodes.codeH001, "HP011", mailHost);
		final SingleButtonDialog dialog = new SingleButtonDialog(this);
		String message = "部分数据未加载，请刷新首页";
		dialog.setMessage(message);
		dialog.setButton(new ConfirmClickListener(this, dialog), "确定");
		dialog.show();
	}

	/**
	 * The page's web view, for the helpers of this package.
	 */
	final WebView getWebView() {
		return webView;
	}

	/**
	 * Opens the main screen and starts DownloadDataService through ServiceStarter; this page is
	 * not closed here.
	 */
	final void goToMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainFragmentActivity.class);
		startActivity(intent);
		Intent serviceIntent = new Intent();
		serviceIntent.setClass(this, DownloadDataService.class);
		ServiceStarter.startServiceSafely(this, serviceIntent);
	}

	/**
	 * Adds a u51_cookie_url entry holding the encoded URL, inserting ";" only when the cookie
	 * lacks a trailing one; e.g. "a=1" and "b=2;" both become "...;u51_cookie_url=...". An empty
	 * cookie gives "", with no URL entry at all.
	 */
	final String appendCookie(String url, String cookie) {
		if (TextUtils.isEmpty(cookie)) {
			return "";
		}

		String urlCookie = "u51_cookie_url=" + CookieUtil.encode(url);
		String result = cookie + (!cookie.endsWith(";") ? ";" : "")
				+ urlCookie;
		return result;
	}

    /**
     * Copies only the keys present (account, pwd, sepwd), so absent keys keep their earlier
     * values; JSON that fails to parse is printed and changes nothing.
     */
    public void saveAccountFromJson(String json) {
        try {
            JSONObject data = NBSJSONObjectInstrumentation.init(json);
            if (data.has("account")) {
                accountInfo.setMailAccount(data.getString("account"));
            }
            if (data.has("pwd")) {
                accountInfo.setPassword(data.getString("pwd"));
            }
            if (data.has("sepwd")) {
                accountInfo.setSpecialPassword(data.getString("sepwd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty fields are sent as empty strings, so the page always receives all three keys.
     */
    public void sendAccountInfoToPage() {
        JSONObject data = new JSONObject();
        try {
            String account = accountInfo.getMailAccount();
            data.put("account", TextUtils.isEmpty(account) ? "" : account);
            String pwd = accountInfo.getPassword();
            String sepwd = accountInfo.getSpecialPassword();
            data.put("pwd", TextUtils.isEmpty(pwd) ? "" : pwd);
            data.put("sepwd", TextUtils.isEmpty(sepwd) ? "" : sepwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 转义反斜杠和单引号后放入js单引号字符串
        String json = NBSJSONObjectInstrumentation.toString(data)
                .replace("\\", "\\\\").replace("'", "\\'");
        // Because the JSON sits inside single quotes, a value such as O'Neil arrives as O\'Neil
        // and does not cut the string short.
        String script = "window.u51GetAccountInfoCallback('" + json
                + "')";
        runScript(script);
        LogUtil.logDebug("mailloginbyweb", "get");
    }

	/**
	 * Joins lines without their breaks, e.g. "a\nb" becomes "ab". A read error returns whatever
	 * was read so far, and the reader is closed in every case.
	 */
	private String readStream(InputStream is) {
		BufferedReader rd = null;
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			rd = new BufferedReader(new InputStreamReader(is));
			while ((line = rd.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
		} finally {
			if (rd != null) {
				try {
					rd.close();
				} catch (IOException e) {
				}
			}
		}
		return sb.toString();
	}

    /**
     * Methods the page reaches under the name android. They run off the main thread, so anything
     * that touches the web view is posted to mainHandler.
     */
    class JsBridge {

        final MailImportWebLoginActivity activity = MailImportWebLoginActivity.this;

        @JavascriptInterface
        public void u51Log(String message) {
            LogUtil.logDebug("mailloginbyweb", "log: " + message);
        }

        @JavascriptInterface
        public void u51GetAccountInfo(String arg0) {
            mainHandler.post(new PostLoginRunnable(this));
        }

        @JavascriptInterface
        public void u51SaveAccountInfo(String json) {
            LogUtil.logDebug("mailloginbyweb", "save");
            saveAccountFromJson(json);
        }

        @JavascriptInterface
        public void u51SaveCookies() {
            mainHandler.post(new CookieCollectRunnable(this));
        }
    }

}

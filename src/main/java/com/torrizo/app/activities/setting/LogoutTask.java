/*
 * Logs the current user out by erasing local state on a background thread behind a non-cancelable
 * loading dialog. onPreExecute shows the dialog; doInBackground records the account type, stops
 * push and scheduled reminders, resets many preferences to logged-out values, clears tables,
 * in-memory caches, cookies and WebView databases, and stops background services. onPostExecute
 * closes the dialog, opens SplashActivity and broadcasts the log-off action locally. The activity
 * passed in serves as the Context for all three steps.
 */
package com.torrizo.app.activities.setting;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.igexin.sdk.PushManager;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.SplashActivity;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.cardmanager.controller.NetBankDoLoginAllService;
import com.torrizo.app.cardmanager.model.current.CurrentCardManager;
import com.torrizo.app.image.FileStorage;
import com.torrizo.app.data.db.dao.DatabaseCleaner;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.data.prefs.BankServicePrefs;
import com.torrizo.app.data.prefs.CurrencyPrefs;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.repay.billfenqi.alarm.RepayAlarmScheduler;
import com.torrizo.app.repay.billfenqi.model.BillFenQiAlarmStore;
import com.torrizo.app.service.DownloadDataService;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.io.File;
import java.util.List;

public class LogoutTask extends
		CommonAsyncTask<Void, Void, Void> {

	/**
	 * Context for the dialog, preferences, databases and services, and the source of the
	 * Application instance.
	 */
	private Activity activity;
	private LoadingDialog progressDialog;

	public LogoutTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Built on the UI thread before the background work starts; setCancelable(false) keeps a
		// back press from closing it while cleanup is still running.
		this.progressDialog = new LoadingDialog(this.activity);
		this.progressDialog.setMessage("\u6b63\u5728\u6ce8\u9500\uff0c\u8bf7\u7a0d\u540e...");
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}

	@Override
	protected Void doInBackground(
			Void... args) {
		// The cast requires the application class to be ZhangdanApplication.
		final ZhangdanApplication app = (ZhangdanApplication) this.activity
				.getApplication();
		UserInfo cUserInfo = app.getCurrentUser();
		if(cUserInfo != null) {
			// Read here, before clearCurrentUser further down drops the cached user.
			AppPreferences.setAccountType(this.activity, cUserInfo.getFrom());
		}
		
		// 取消个推
		PushManager.getInstance().stopService(
				this.activity.getApplicationContext());

		// 取消定时提醒
		final AppGlobal globalState = app.getGlobalState();
		// Reminders are cancelled while the bill list is still held in global state, before the
		// cached data is cleared.
		List<UserBankInfo> bills = globalState.getBills();
		AlarmUtil.cancelBillsAlarms(this.activity, bills);
		AlarmUtil.cancelPastAlarms(this.activity, bills);
		if (cUserInfo != null) {
			// Repayment alarms are keyed by user id, so they can only be cancelled when a user is
			// known.
			RepayAlarmScheduler.cancelAllAlarms(cUserInfo.getUserId());
		}
		// 清空提醒billid
		BillFenQiAlarmStore.clearIds();
		if (globalState != null) {
			// Each repay account gets its own BillCycle whose alarms are cancelled; a null list is
			// skipped.
			List<RepayBill> accounts = globalState.getAccounts();
			if (accounts != null) {
				for (RepayBill account : accounts) {
					AlarmUtil.cancelAlarms(this.activity, new BillCycle(account));
				}
			}
		}

		// A non-blank avatar URI is copied to the key "<userId>_avatar" (user 42 gives
		// "42_avatar") before the shared avatar preference is emptied below.
		String avatarUri = AppPreferences.getAvatarUri(this.activity);
		if (cUserInfo != null && !CommonMethod.isBlank(avatarUri)) {
			AppPreferences.setCardValue(this.activity, cUserInfo.getUserId()
					+ "_avatar", avatarUri);
		}

		// From here, per-user preferences are reset: timestamps and counters go to 0 and cached
		// strings to empty.
		AppPreferences.setCommonValue(this.activity,
				"never_show", "");
		AppPreferences.setSmsTime(this.activity, 0L);
		AppPreferences.setAvatarUri(this.activity, "");
		AppPreferences.setAlipayBindStatus(this.activity, 0);
		AppPreferences.setWeatherTime(this.activity, 0L);
		AppPreferences.setGexin(this.activity, "");
		AppPreferences.setLackBillIds(this.activity, "");// 清除数据不全记录
		AppPreferences.setRefreshTimes(this.activity, 0);// 清除定时刷新次数记录
		AppPreferences.setRefreshNoDataTime(this.activity, 0L);// 清除无数据刷次数记录
		AppPreferences.setGroupEmailKey(this.activity, 0);
		AppPreferences.clearRefreshData(this.activity);
		AppPreferences.clearGroupEmail(activity);
		
		AppPreferences.setUnionPayAdvertiseTime(this.activity, 0L);
		// These flags are set back to fixed values (true or 1) rather than emptied.
		AppPreferences.setBillListEmptyAlert(this.activity, true);
		AppPreferences.setMailListEmptyAlert(this.activity, true);
		AppPreferences.setLongClickGuide(this.activity, 1);
		AppPreferences.setSystemTimeCheck(this.activity, 0);
		
		// Email auto-login and its flag both return to 1, the same value SubmitTask stores when
		// the server accepts type 1.
		AppPreferences
				.setEmailAutoLogin(this.activity, 1);
		
		AppPreferences.setEmailAutoLoginFlag(this.activity, 1);

		AppPreferences.setHuankuanMoveToMe(this.activity,
				1);
		
		AppPreferences.setAntiHarassDialogShown(activity, true);
		AppPreferences.setScoreGuideDialogShown(activity, true);
		AppPreferences.setDetailFakeGuide(activity, true);
		
		AppPreferences.setDialogJudge(activity, 0);
		
		// 清空“最小还款额提醒”
		AppPreferences.setMinPayRemind(activity, false);
		
		AppPreferences.setCommonValue(activity, "reboot_time", "0");
		//声音设置开关
		AppPreferences.setCommonValue(activity, "key_init_switch", "1");
		// Each sound key is set to "1", which SoundManageActivity reads as on because it treats
		// any non-empty value as enabled.
		AppPreferences.setCommonValue(activity, "key_chimey_sound","1");
		AppPreferences.setCommonValue(activity, "key_coins_dropping_sound","1");
		AppPreferences.setCommonValue(activity, "key_pop_tab_sound","1");
		AppPreferences.setCommonValue(activity, "key_poppy_chime_sound","1");
		
		//清除插屏广告标志
		AppPreferences.setCommonValue(activity, "key_banner_clicked", "");
		AppPreferences.setCommonValue(activity, "key_banner_modify_time", "");
		// 清除版本更新标记
		AppPreferences.setCommonValue(activity, "dont_alert_version_name", "");

		BankServicePrefs.clearBankService(activity);

		// 清除货币信息
		CurrencyPrefs.setBatch(activity, "");

		// 清理数据库
		DatabaseCleaner.clearAllTables(activity);

		// 清除缓存信息
		app.clearCurrentUser();
		// Both the application's cached user and the card-manager singleton live in memory, so
		// they are emptied alongside the persistent stores.
		CurrentCardManager.getInstance().clear();

		// http 清理cookie
		CookieSyncManager.createInstance(this.activity);
		// createInstance above must run first because CookieSyncManager.getInstance throws without
		// an instance; sync then flushes the removal to storage.
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();

		// The private "cache" directory and all its contents are deleted when it exists.
		String cache_Dir = this.activity.getApplicationContext()
				.getDir("cache", 0).getPath();
		File file = new File(cache_Dir);
		if (file.exists()) {
			FileStorage.deleteRecursively(file);
		}
		// Removes the WebView's named databases; deleteDatabase returns false for any that are not
		// present.
		this.activity.deleteDatabase("WebView.db");
		this.activity.deleteDatabase("WebViewCache.db");
		this.activity.deleteDatabase("webviewCookiesChromium.db");
		this.activity.deleteDatabase("webviewCookiesChromiumPrivate.db");

		// 停止下载服务
		Intent serviceIntent = new Intent();
		// stopService has no effect if the download service is not running.
		serviceIntent.setClass(activity, DownloadDataService.class);
		activity.stopService(serviceIntent);

		// The net-bank login service is stopped through the application context.
		ZhangdanApplication.getInstance().stopService(
				new Intent(ZhangdanApplication.getInstance(),
						NetBankDoLoginAllService.class));

		// No result is needed; onPostExecute only reacts to completion.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Dismissing can throw once the activity's window is gone, so the error is printed and the
		// navigation below still runs.
		try {
			if(this.progressDialog != null)
				this.progressDialog.dismiss();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		if (this.activity != null) {
			Intent intent = new Intent();
			intent.setClass(this.activity, SplashActivity.class);
			this.activity.startActivity(intent);

			Intent intent2 = new Intent();
			// LocalBroadcastManager delivers the log-off action only to receivers registered
			// inside this process.
			intent2.setAction("com.torrizo.app.log_off");
			LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent2);
		}
	}
}

package com.torrizo.app.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;

/**
 * Base of the app's screens: the current user and the global state, the gesture lock when the app
 * comes back from the background (or when the launcher asks for it with "pwd_lcok"), and closing on
 * the log-off broadcast.
 */
public class BaseActivity extends FragmentActivity {

	/** Number of the app's screens now started; 0 means the app is in the background. */
	private static int startedCount = 0;

	/** The current user, read in onCreate. */
	public UserInfo userInfo;

	private final BroadcastReceiver logOffReceiver = new LogOffReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = getCurrentUser();
		LocalBroadcastManager.getInstance(this).registerReceiver(logOffReceiver,
				new IntentFilter(LockActivity.ACTION_LOG_OFF));
		// "pwd_lcok" (spelled as the senders write it) asks for the lock screen in input mode.
		if (getIntent().getBooleanExtra("pwd_lcok", false) && LockActivity.getInstance() == null) {
			showLockScreen();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		startedCount++;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onPageResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPagePause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		startedCount--;
		if (startedCount <= 0) {
			// The app went to the background: the lock is due when it comes back.
			ZhangdanApplication.lockEnabled = true;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		checkLockOnRestart();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(logOffReceiver);
		super.onDestroy();
	}

	/**
	 * Shows the lock screen when the app comes back from the background with a gesture password
	 * set; a return from the photo picker (which sets startTime) does not count.
	 */
	protected void checkLockOnRestart() {
		boolean fromPicker = ZhangdanApplication.startTime != 0;
		ZhangdanApplication.startTime = 0;
		if (ZhangdanApplication.lockEnabled) {
			ZhangdanApplication.lockEnabled = false;
			if (!fromPicker && !CommonMethod.isBlank(AppPreferences.getLocalPwd(this))
					&& LockActivity.getInstance() == null) {
				showLockScreen();
			}
		}
	}

	private void showLockScreen() {
		Intent intent = new Intent(this, LockActivity.class);
		intent.putExtra(LockActivity.LOCK_ACTION, 1);
		startActivity(intent);
	}

	public UserInfo getCurrentUser() {
		return ((ZhangdanApplication) getApplication()).getCurrentUser();
	}

	public AppGlobal getGlobalState() {
		return ((ZhangdanApplication) getApplication()).getGlobalState();
	}

	private class LogOffReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	}
}

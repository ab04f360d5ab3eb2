package com.torrizo.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.account.LoginActivity;
import com.torrizo.app.activities.main.NewVersionGuideActivity;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.data.splash.SplashAdState;
import com.torrizo.app.service.LoadSplashService;

import de.greenrobot.event.EventBus;

/**
 * The launcher. LoadSplashService loads the user and picks a cached ad, which it posts as a
 * SplashAdState; the ad is kept for AdActivity, and after a short delay jumpToNext opens the guide,
 * the login page or the main screen. A plain Activity: the log-off broadcast that follows a logout
 * must not close it.
 */
public class SplashActivity extends Activity {

	private static final long SPLASH_DELAY = 1500;

	private SplashCountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		EventBus.getDefault().register(this);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Intent intent = new Intent(this, LoadSplashService.class);
		intent.putExtra("screenWidth", metrics.widthPixels);
		intent.putExtra("screenHeight", metrics.heightPixels);
		startService(intent);
	}

	public void onEventMainThread(SplashAdState state) {
		if (timer != null) {
			return;
		}
		ZhangdanApplication app = (ZhangdanApplication) getApplication();
		// timeout 0 comes with a cached ad image, 1 with none.
		if (state.getTimeout() == 0 && state.getImageInfo() != null) {
			app.putCacheObject("splashImageInfo", state.getImageInfo());
		}
		UserInfo user = app.loadCurrentUser(false);
		timer = new SplashCountDownTimer(this, SPLASH_DELAY, SPLASH_DELAY, user);
		timer.start();
	}

	final void jumpToNext(UserInfo user) {
		Uri uri = getIntent().getData();
		Intent intent = new Intent();
		if (AppPreferences.isNewVersionGuideShown(this)) {
			// No guide shown yet for this version; the guide goes on to main or login itself.
			intent.setClass(this, NewVersionGuideActivity.class);
			intent.setData(uri);
		} else if (user == null) {
			intent.setClass(this, LoginActivity.class);
		} else {
			intent.setClass(this, MainFragmentActivity.class);
			if (uri != null) {
				intent.putExtra("launch_uri", uri);
			}
			if (getIntent().getBooleanExtra("pwd_lcok", false) || LockActivity.getInstance() != null
					|| !TextUtils.isEmpty(AppPreferences.getLocalPwd(this))) {
				intent.putExtra("pwd_lcok", true);
			}
		}
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
}

package com.torrizo.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.http.SplashImageInfo;

/**
 * Shows the splash ad that SplashActivity cached under "splashImageInfo" for its show time. A tap
 * on the ad (when started by the main screen, "isUserLogin") returns result 11 with the ad's action
 * as "push_data" ("code|url"), which the main screen opens; skip or the end of the time just closes.
 */
public class AdActivity extends Activity implements View.OnClickListener {

	private static final int RESULT_AD_CLICKED = 11;
	private static final int DEFAULT_SHOW_SECONDS = 3;

	private SplashImageInfo imageInfo;
	private boolean userLogin;
	private CountDownTimer timer;
	private TextView skipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhangdanApplication app = (ZhangdanApplication) getApplication();
		imageInfo = (SplashImageInfo) app.getCacheObject("splashImageInfo");
		app.removeCacheObject("splashImageInfo");
		userLogin = getIntent().getBooleanExtra("isUserLogin", false);

		Bitmap bitmap = imageInfo == null || TextUtils.isEmpty(imageInfo.getPicLocalPath()) ? null
				: BitmapFactory.decodeFile(imageInfo.getPicLocalPath());
		if (bitmap == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_ad);
		ImageView adImage = (ImageView) findViewById(R.id.ImageView_Ad);
		adImage.setImageBitmap(bitmap);
		adImage.setOnClickListener(this);
		skipView = (TextView) findViewById(R.id.TextView_Skip);
		skipView.setOnClickListener(this);
		// skip "1" lets the user close the ad before its time is up.
		skipView.setVisibility(imageInfo.getSkip() == 1 ? View.VISIBLE : View.GONE);

		int seconds = DEFAULT_SHOW_SECONDS;
		try {
			seconds = Integer.parseInt(imageInfo.getShowTime());
		} catch (NumberFormatException e) {
		}
		timer = new AdTimer(seconds * 1000L);
		timer.start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ImageView_Ad) {
			if (userLogin && imageInfo.getActionCode() != 0) {
				Intent data = new Intent();
				data.putExtra("push_data", imageInfo.getActionCode() + "|"
						+ (imageInfo.getAdUrl() == null ? "" : imageInfo.getAdUrl()));
				setResult(RESULT_AD_CLICKED, data);
				close();
			}
		} else if (v.getId() == R.id.TextView_Skip) {
			close();
		}
	}

	@Override
	public void onBackPressed() {
		close();
	}

	private void close() {
		if (timer != null) {
			timer.cancel();
		}
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	private class AdTimer extends CountDownTimer {

		AdTimer(long millis) {
			super(millis, 1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			skipView.setText(getString(R.string.splash_skip, (int) (millisUntilFinished / 1000) + 1));
		}

		@Override
		public void onFinish() {
			close();
		}
	}
}

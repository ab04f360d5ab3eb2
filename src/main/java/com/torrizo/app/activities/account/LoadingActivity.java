/*
 * Loading screen shown after sign-in: onCreate starts an account sync task and the download
 * service, shows the user's name, account type and avatar, registers a broadcast listener, and
 * posts message 1 to the handler after 50 ms. Progress reaches the screen through updateProgress
 * and setDescription, which scale against DownloadDataService.MAX_PROGRESS. onDestroy cancels the
 * pending message and clears the receiver, and the back key does nothing, so the user cannot leave
 * this screen by going back.
 */
package com.torrizo.app.activities.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.torrizo.app.AccountSyncTask;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.common.helper.ServiceStarter;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.service.DownloadDataService;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.AvatarCircleView;
import com.torrizo.app.widget.LoadingProgressBar;

public class LoadingActivity extends BaseActivity {

	private AvatarCircleView avatarView;
	private TextView userNameView;
	private LoadingProgressBar progressBar;
	private TextView descView;
	private TextView progressView;
	private BroadcastManager receiver;
	private TextView accountTypeView;

	int progress = 0;
	int counter = 0;
	/**
	 * Placeholder until initViews copies DownloadDataService.MAX_PROGRESS into it; it is the
	 * divisor in updateProgress, so it must not be zero.
	 */
	int maxProgress = 10000;

	Handler handler = new LoadingHandler(this);
	String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.logInfo("loading", " oncreate "+this);

		new AccountSyncTask().executeOnSerial();
		setContentView(R.layout.activity_loading);
		initViews();
		UserInfo userInfo = getCurrentUser();
		String userName = "";
		String mobile = "";
		String from = "";
		String type = "";
		if (userInfo != null) {
			userId = userInfo.getUserId();
			userName = userInfo.getUserName();
			mobile = userInfo.getMobile();
			type = userInfo.getDisplayName();
			from = CommonMethod.nullToEmpty(userInfo.getFrom());
		}
		// The label falls back from display name to user name to the guest string; a literal
		// "null" display name counts as missing, so with no current user the label is the guest
		// string.
		if ("null".equals(type) || TextUtils.isEmpty(type)) {
			if (!TextUtils.isEmpty(userName)) {
				type = userName;
			}else{
				type=getString(R.string.guest);
			}
		}
		LogUtil.logInfo("loading", " oncreate "+" from: "+from);
		// The sign-in source picks the account type label; an unknown or empty source, including
		// having no current user, gets the account_51 label.
		String accountType;
		if (from.equals("sina")) {
			// 新浪用户
			accountType = getString(R.string.account_sina);
		} else if ("qq".equals(from)) {
			// QQ用户
			accountType = getString(R.string.account_qq);
		} else if ("weixin".equals(from)) {
			// 微信用户
			accountType = getString(R.string.account_wx_bundle);
		} else if ("mobile".equals(from)) {
			// 手机用户
			accountType = getString(R.string.account_mobile);
			if (mobile.length() > 7) {
				StringBuffer buf = new StringBuffer();
				buf.append(mobile.substring(0, 3));
				buf.append("****");
				buf.append(mobile.substring(7));
			}
		} else {
			accountType = getString(R.string.account_51);
		}
		userNameView.setText(type);
		accountTypeView.setText(accountType);
		registerReceiver();
		AvatarPicker.loadAvatar(this, avatarView);
		startDownloadService();
		// Message 1 is the same one onDestroy removes, so a still-pending delayed message is
		// dropped once the activity is destroyed.
		handler.sendEmptyMessageDelayed(1, 50);
	}

	@Override
	public void onBackPressed() {
		// 在主界面以外，不能按back键返回上一界面
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1);
		unregisterReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB005);
	}

	private void initViews() {
		avatarView = (AvatarCircleView) findViewById(R.id.AvatarView_Loading);
		userNameView = (TextView) findViewById(R.id.TextView_Loading_UserName);
		progressBar = (LoadingProgressBar) findViewById(R.id.ProgressBar_Loading);
		descView = (TextView) findViewById(R.id.TextView_Loading_Desc);
		progressView = (TextView) findViewById(R.id.TextView_Loading_Progress);
		accountTypeView = (TextView) findViewById(R.id.TextView_Loading_AccountType);
		maxProgress = DownloadDataService.MAX_PROGRESS;
		progressBar.setMaxProgress(maxProgress);
	}

	/**
	 * Package-private so other classes in this package can change the status text; descView is
	 * bound in initViews, so this must not run before onCreate.
	 */
	void setDescription(String str) {
		descView.setText(str);
	}

	// 更新进度条百分比
	void updateProgress(int progress) {
		// Clamp so the bar never passes its maximum and the text never exceeds 100%; with a
		// maximum of 10000, a progress of 2550 shows 2550*100/10000 = 25%, integer division
		// dropping any fraction.
		if (progress > maxProgress) {
			progress = maxProgress;
		}
		progressBar.setProgress(progress);
		// 显示百分比
		int persent = progress * 100 / maxProgress;
		progressView.setText(persent + "%");
	}

	private void startDownloadService() {
		LogUtil.logInfo("loading", "request loading Service");
		Intent intent = new Intent();
		intent.setClass(this, DownloadDataService.class);
		intent.putExtra("is_loading_page", true);
		ServiceStarter.startServiceSafely(this,intent);
	}

	// 接收broadcast的状态信息，更新进度条
	private void registerReceiver() {
		receiver = new BroadcastManager(this, 6);
		receiver.setDownloadListener(receiverListener);

	}

	/**
	 * The null check makes a second call, or a call before registerReceiver, do nothing.
	 */
	private void unregisterReceiver() {
		if (receiver != null) {
			receiver.clear();
		}
		receiver = null;
	}

	/**
	 * Built when the activity is constructed, before onCreate runs, so registerReceiver always has
	 * a listener to attach.
	 */
	private BroadcastManager.DownloadListener2 receiverListener = new LoadingDownloadListener(
			this);
}

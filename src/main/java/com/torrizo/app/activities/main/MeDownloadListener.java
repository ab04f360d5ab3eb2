/*
 * Ignores download start and progress events. When a download ends, it rebinds the me fragment's
 * avatar header with its user info and starts the fragment's background tasks.
 */
package com.torrizo.app.activities.main;

import android.os.Bundle;

import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.LogUtil;

/**
 * 刷新用户信息
 */
class MeDownloadListener implements BroadcastManager.DownloadListener2 {

	final MeFragment fragment;

	MeDownloadListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDownloadStart() {

	}

	@Override
	public void onDownloadProgress(Bundle progress) {
	}

	@Override
	public void onDownloadEnd(Bundle progress) {
		LogUtil.logDebug("MeFragment", "onDownloadEnd");

		fragment.bindAvatarHeader(fragment.avatarHeader, fragment.userInfo);
		fragment.startBackgroundTasks();
	}

}

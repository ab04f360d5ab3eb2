/*
 * Rebinds the me fragment's avatar header with its user info whenever a user bank change is
 * reported. The ubId, change and bankCount arguments are not used.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.LogUtil;

class MeUserBankListener implements BroadcastManager.UserBankListener {

	final MeFragment fragment;

	MeUserBankListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 刷新用户信息
	 */
	@Override
	public void onUserBankChanged(String ubId, int change, int bankCount) {
		LogUtil.logDebug("MeFragment", "onUserBankChanged");
		fragment.bindAvatarHeader(fragment.avatarHeader, fragment.userInfo);
	}
}

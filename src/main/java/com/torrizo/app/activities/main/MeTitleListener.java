/*
 * Sets the me page title to the current user's display name when the nickname changes; it does
 * nothing while no current user is set.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.receiver.BroadcastManager;

class MeTitleListener implements BroadcastManager.NicknameListener {

	final MeFragment fragment;

	MeTitleListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 刷新用户标题信息
	 */
	@Override
	public void onNicknameChanged() {
		if (fragment.currentUser != null) {
			fragment.titleLayout.setTitle(fragment.currentUser.getDisplayName());
		}
	}
}

/*
 * Broadcast listener that reloads the avatar image into the me fragment's avatar view when an
 * avatar download is reported. It does nothing while the fragment has no activity.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.LogUtil;

class MeAvatarListener implements BroadcastManager.AvatarListener {

	final MeFragment fragment;

	MeAvatarListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 加载头像
	 */
	@Override
	public void onAvatarDownload() {
		LogUtil.logDebug("MeFragment", "onAvatarChanged");
		if (fragment.getActivity() != null) {
			AvatarPicker.loadAvatar(fragment.getActivity(), fragment.avatarView);
		}
	}
}

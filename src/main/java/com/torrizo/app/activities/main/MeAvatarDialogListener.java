/*
 * Handles a press in the me page's bottom multi-button dialog. It first dismisses and clears the
 * fragment's dialog, then acts on the button index together with the string resource id stored in
 * the button's tag.
 */
package com.torrizo.app.activities.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.activities.setting.LogoutTask;
import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class MeAvatarDialogListener implements BottomMultiButtonDialog.OnMultiButtonClickListener {

	final MeFragment fragment;

	MeAvatarDialogListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMultiButtonClick(View v, int index) {
		if (fragment.dialog != null && fragment.dialog.isShowing()) {
			fragment.dialog.dismiss();
		}
		fragment.dialog = null;
		// The tag holds a string resource id; without a tag, id stays 0 and matches neither branch
		// for index 0.
		Object tag = v.getTag(R.id.LinearLayout_Multi_Button);
		int id = 0;
		if (tag != null) {
			id = (Integer) tag;
		}

		Activity activity = fragment.getActivity();
		if (activity != null) {
			// The avatar picker is created lazily and kept on the fragment for later presses.
			if (fragment.avatarLoader == null) {
				fragment.avatarLoader = new AvatarPicker(fragment.getActivity());
			}

			// Index 0 covers two uses, told apart by the tag: taking a photo or logging out. Index
			// 1 picks from the gallery, and any other index does nothing.
			if (index == 0) {
				if (id == R.string.avatar_take_pic) {
					fragment.avatarLoader.takePhoto();
				} else if (id == R.string.login_out) {
					// 发送登出预通知
					LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(
							new Intent("com.torrizo.app.pre_log_out"));
					new LogoutTask(fragment.getActivity()).execute((Void) null);
				}
			} else if (index == 1) {
				fragment.avatarLoader.pickFromGallery();
			}
		}
	}
}

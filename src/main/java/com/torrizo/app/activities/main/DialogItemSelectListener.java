/*
 * Handles a button choice in the fragment's bottom dialog. It first closes the dialog and clears
 * the reference, then uses the fragment's AvatarPicker to take a photo for button 0 or to pick
 * from the gallery for button 1; other indexes do nothing.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DialogItemSelectListener implements
		BottomMultiButtonDialog.OnMultiButtonClickListener {

	@Override
	public void onMultiButtonClick(View v, int which) {
		if (fragment.bottomDialog != null && fragment.bottomDialog.isShowing()) {
			fragment.bottomDialog.dismiss();
		}
		fragment.bottomDialog = null;
		// Without an attached activity the choice is dropped; the picker is created once and kept
		// on the fragment for reuse.
		if (fragment.getActivity() != null) {
			if (fragment.resultHandler == null) {
				fragment.resultHandler = new AvatarPicker(fragment.getActivity());
			}
			if (which == 0) {
				fragment.resultHandler.takePhoto();
			} else if (which == 1) {
				fragment.resultHandler.pickFromGallery();
			}
		}
	}

	final BillMainFragment fragment;

	DialogItemSelectListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}
}

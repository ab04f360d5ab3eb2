package com.torrizo.app.activities;

import com.torrizo.app.activities.main.BillMainFragment;

/**
 * The bill list reports whether its long-click guide is to show, and in which list mode.
 */
class MainBillDataBridge implements BillMainFragment.ContentVisibilityListener {
	final MainFragmentActivity activity;

	MainBillDataBridge(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setContentVisible(boolean isVisible, int mode) {
		activity.updateGuideLayout(isVisible, isVisible ? 1 : 0, mode);
	}
}

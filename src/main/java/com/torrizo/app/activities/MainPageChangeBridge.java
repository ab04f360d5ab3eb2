package com.torrizo.app.activities;

import com.torrizo.app.i.date.TabPairListener;

/**
 * A tab asks for another icon (tab index, top drawable), as the Me tab does when its dots are gone.
 */
class MainPageChangeBridge implements TabPairListener {
	final MainFragmentActivity activity;

	MainPageChangeBridge(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPairChanged(int tabIndex, int drawableId) {
		activity.setTabDrawables(0, drawableId, 0, 0, tabIndex);
	}
}

package com.torrizo.app.activities;

import com.torrizo.app.i.date.TabClickListener;

/**
 * A tap on a main tab: its red dot is read, so it is cleared.
 */
class MainPageSelectBridge implements TabClickListener {
	final MainFragmentActivity activity;

	MainPageSelectBridge(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSelected(int tab) {
		activity.clearTabRedDot(tab);
	}
}

package com.torrizo.app.activities;

/**
 * A tab switch of the main screen's tab adapter: the screen follows it (current tab, visible
 * fragment, guide).
 */
class MainTabSwitchBridge implements FragmentTabAdapter.TabSwitchListener {
	final MainFragmentActivity activity;

	MainTabSwitchBridge(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabSwitched(int index) {
		activity.selectTab(index);
	}
}

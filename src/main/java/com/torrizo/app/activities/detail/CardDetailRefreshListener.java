/*
 * When the activity reports a data change, asks its unsettled fragment to refresh, provided the
 * fragment exists.
 */
package com.torrizo.app.activities.detail;

class CardDetailRefreshListener implements CardDetailActivity.DataChangeListener {
	final CardDetailActivity activity;
	CardDetailRefreshListener(CardDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDataChanged() {
		if (activity.unsettledFragment != null) {
			activity.unsettledFragment.refresh();
		}
	}
}

/*
 * Pull-to-refresh handler; it starts the fragment's download service only while loaded is false
 * and then sets loaded, so later pulls do nothing while it stays true.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.widget.PullToRefreshView;

class PullRefreshListener implements PullToRefreshView.OnRefreshListener {

	@Override
	public void onRefresh() {
		if (!fragment.loaded) {
			fragment.startDownloadService();
			fragment.loaded = true;
		}
	}

	final BillMainFragment fragment;

	PullRefreshListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}
}

package com.torrizo.app.activities.main;

/**
 * Hands the bill fragment to a delayed refresh (DelayedRefreshThread).
 */
class DelayedRefreshHolder {
	final BillMainFragment fragment;

	DelayedRefreshHolder(BillMainFragment fragment) {
		this.fragment = fragment;
	}
}

/*
 * Runnable that hides the advertisement on the fragment owned by the given advertise load thread.
 */
package com.torrizo.app.activities.main;

class BillMainRefreshTask implements Runnable {

	final BillMainFragment.AdvertiseLoadThread host;

	BillMainRefreshTask(BillMainFragment.AdvertiseLoadThread host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.fragment.hideAdvertise();
	}
}

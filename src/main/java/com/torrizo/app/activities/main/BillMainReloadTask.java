/*
 * Runnable that calls hideAdvertise on the fragment it reaches through its advertise load thread
 * host.
 */
package com.torrizo.app.activities.main;

class BillMainReloadTask implements Runnable {

	final BillMainFragment.AdvertiseLoadThread host;

	BillMainReloadTask(BillMainFragment.AdvertiseLoadThread host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.fragment.hideAdvertise();
	}
}

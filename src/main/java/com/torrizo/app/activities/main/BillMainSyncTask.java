/*
 * Runnable that calls loadAdvertise on the fragment held by its advertise load thread host.
 */
package com.torrizo.app.activities.main;

class BillMainSyncTask implements Runnable {

	final BillMainFragment.AdvertiseLoadThread host;

	BillMainSyncTask(BillMainFragment.AdvertiseLoadThread host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.fragment.loadAdvertise();
	}
}

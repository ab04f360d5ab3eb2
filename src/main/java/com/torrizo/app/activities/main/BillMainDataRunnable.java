/*
 * Runnable that shows the message of a CountResponse as floating text on the fragment it reaches
 * through the sync thread's fragment field.
 */
package com.torrizo.app.activities.main;

import com.torrizo.app.data.model.http.CountResponse;

class BillMainDataRunnable implements Runnable {

	final BillMainFragment.BillSyncThread handler;

	final CountResponse result;

	BillMainDataRunnable(BillMainFragment.BillSyncThread handler, CountResponse result) {
		this.handler = handler;
		this.result = result;
	}

	@Override
	public void run() {
		handler.fragment.showFloatText(result.getMessage());
	}
}

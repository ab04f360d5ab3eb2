/*
 * Request whose source is a SyncAction, emitting the RepayOptions produced by syncing bill
 * returns.
 */
package com.torrizo.app.repay.controller;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.repay.model.RepayOptions;

public class SyncTask extends PoolRxRequest {

	@Override
	protected rx.Observable<RepayOptions> buildSource() {
		return rx.Observable.create(new SyncAction(this));
	}

}

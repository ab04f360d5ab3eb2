/*
 * Request with no inputs whose OfflineListAction queries the current user's amount info and emits
 * a ViolationBill.
 */
package com.torrizo.app.repay.renpin.request;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.data.model.http.violation.ViolationBill;

public class OfflineListTask extends PoolRxRequest {

	@Override
	protected rx.Observable<ViolationBill> buildSource() {
		return rx.Observable.create(new OfflineListAction(this));
	}

}

/*
 * Holds one repayment record and builds an Observable whose RepayRecordSyncAction updates the
 * local bill from it and starts a sync.
 */
package com.torrizo.app.repay.renpin.request;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.data.model.http.RepayRecord;

public class RepayRecordSyncTask extends IoRxRequest {
	RepayRecord record;

	public RepayRecordSyncTask(RepayRecord kw) {
		record = kw;
	}

	@Override
	protected rx.Observable<Class> buildSource() {
		return rx.Observable.create(new RepayRecordSyncAction(this));
	}
}

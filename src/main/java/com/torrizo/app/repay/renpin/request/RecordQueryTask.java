/*
 * Holds a query key and builds an Observable whose RecordQueryAction emits the matching repayment
 * records, or null for an empty key.
 */
package com.torrizo.app.repay.renpin.request;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.data.model.http.RepayRecordList;

/**
 * Loads repayment records from the local database.
 */
public class RecordQueryTask extends PoolRxRequest {
	String queryKey;

	public RecordQueryTask(String qk) {
		queryKey = qk;
	}

	@Override
	protected rx.Observable<RepayRecordList> buildSource() {
		return rx.Observable.create(new RecordQueryAction(this));
	}
}

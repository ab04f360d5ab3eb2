/*
 * Wraps a bill and repay type in an IoRxRequest whose source Observable runs RepayMarkSubscriber,
 * which reads both package-private fields.
 */
package com.torrizo.app.ubdetail.task;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.data.model.UserBankInfo;

import rx.Observable;

public class RepayMarkRequest extends IoRxRequest {
	UserBankInfo bill;
	int repayType;
	
	public RepayMarkRequest(UserBankInfo bill, int repayType) {
		this.bill = bill;
		this.repayType = repayType;
	}

	@Override
	protected Observable<Boolean> buildSource() {
		return Observable.create(new RepayMarkSubscriber(this));
    }
}

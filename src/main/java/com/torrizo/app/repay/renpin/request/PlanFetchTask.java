/*
 * Holds a bill and builds an Observable whose PlanFetchAction fetches that bill's repayment
 * amount, emitting null without a user or bill.
 */
package com.torrizo.app.repay.renpin.request;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.FloatResponse;

public class PlanFetchTask extends PoolRxRequest {
	UserBankInfo bill;

	public PlanFetchTask(UserBankInfo uBill) {
		bill = uBill;
	}

	@Override
	protected rx.Observable<FloatResponse> buildSource() {
		return rx.Observable.create(new PlanFetchAction(this));
	}
}

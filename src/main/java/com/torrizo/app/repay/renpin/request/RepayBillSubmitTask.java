/*
 * Carries a bill and its repayment details; RepayBillSubmitAction reads these fields to submit one
 * repayment.
 */
package com.torrizo.app.repay.renpin.request;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.violation.VehicleDetail;

public class RepayBillSubmitTask extends PoolRxRequest {
	UserBankInfo bill;
	String cardNo;
	String mobile;
	String bankCode;
	String channelCode;
	double amount;

	/**
	 * Arguments map in order: qk to cardNo, mb to mobile, bc to bankCode, cc to channelCode, dt to
	 * amount.
	 */
	public RepayBillSubmitTask(UserBankInfo ubi, String qk, String mb,
			String bc, String cc, double dt) {
		bill = ubi;
		cardNo = qk;
		mobile = mb;
		bankCode = bc;
		channelCode = cc;
		amount = dt;
	}

	@Override
	protected rx.Observable<VehicleDetail> buildSource() {
		return rx.Observable.create(new RepayBillSubmitAction(this));
	}
}

/*
 * Holds a bill, card number and channel code, and builds an Observable whose RepayStatusAction
 * submits them and emits the resulting order info, or null without a user.
 */
package com.torrizo.app.repay.renpin.request;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.OrderInfoResponse;

public class RepayStatusTask extends PoolRxRequest {
	UserBankInfo bill;
	String cardNo;
	String channelCode;

	public RepayStatusTask(UserBankInfo uBill, String cn, String cc) {
		bill = uBill;
		cardNo = cn;
		channelCode = cc;
	}

	@Override
	protected rx.Observable<OrderInfoResponse> buildSource() {
		return rx.Observable.create(new RepayStatusAction(this));
	}
}

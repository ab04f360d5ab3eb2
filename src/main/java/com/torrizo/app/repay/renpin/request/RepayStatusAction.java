/*
 * On subscription, submits a repayment for the task's bill through RenPinPayApi.submitRepayment
 * with the current user, card number and channel code, and emits the OrderInfoResponse once before
 * completing.
 */
package com.torrizo.app.repay.renpin.request;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.OrderInfoResponse;

class RepayStatusAction implements rx.Observable.OnSubscribe {
	final RepayStatusTask parent;

	RepayStatusAction(RepayStatusTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		buildRepayStatus((rx.Subscriber) t);
	}

	public void buildRepayStatus(rx.Subscriber<? super OrderInfoResponse> observer) {
		UserInfo ui = ZhangdanApplication.getInstance().loadCurrentUser(false);
		OrderInfoResponse oir = null;
		// Without a logged-in user or a bill, no request is made and null is emitted.
		if (ui != null && parent.bill != null) {
			oir = RenPinPayApi.submitRepayment(ui, parent.bill, parent.cardNo, parent.channelCode);
		}
		observer.onNext(oir);
		observer.onCompleted();
	}
}

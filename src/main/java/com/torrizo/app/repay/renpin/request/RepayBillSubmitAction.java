/*
 * On subscription, submits a repayment for the task's bill through
 * RenPinPayApi.submitRepaymentWithLocation with the card number, mobile, bank code, channel code
 * and amount plus the last known location, and emits the VehicleDetail reply once before
 * completing.
 */
package com.torrizo.app.repay.renpin.request;

import com.baidu.location.BDLocation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.RenPinPayApi;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.violation.VehicleDetail;
import com.torrizo.app.location.BaiduLocationManager;

class RepayBillSubmitAction implements rx.Observable.OnSubscribe {
	final RepayBillSubmitTask parent;

	RepayBillSubmitAction(RepayBillSubmitTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		buildBillSubmit((rx.Subscriber) t);
	}

	public void buildBillSubmit(rx.Subscriber<? super VehicleDetail> observer) {
		UserInfo ui = ZhangdanApplication.getInstance().loadCurrentUser(false);
		VehicleDetail vd = null;
		// Without a logged-in user or a bill, nothing is submitted and null is emitted.
		if (ui != null && parent.bill != null) {
			BDLocation bdl = null;
			// last known location, if a location manager exists
			BaiduLocationManager im = BaiduLocationManager.getExistingInstance();
			if(im != null) {
				bdl  = im.getLastLocation();
			}
			// A null location is passed on as is when no manager instance exists.
			vd = RenPinPayApi.submitRepaymentWithLocation(parent.bill, ui, parent.cardNo, parent.mobile, parent.bankCode, parent.channelCode, parent.amount, bdl);
		}
		observer.onNext(vd);
		observer.onCompleted();
	}
}

/*
 * On subscription, asks UserRepaymentApi.getRepaymentAmount for the current user's amount on the
 * bill's bank and last bill, and emits the FloatResponse once before completing.
 */
package com.torrizo.app.repay.renpin.request;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.UserRepaymentApi;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.FloatResponse;

class PlanFetchAction implements rx.Observable.OnSubscribe {
	final PlanFetchTask parent;

	PlanFetchAction(PlanFetchTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		buildPlanRequest((rx.Subscriber) t);
	}

	public void buildPlanRequest(rx.Subscriber<? super FloatResponse> observer) {
		FloatResponse fr = null;
		UserInfo ui = ZhangdanApplication.getInstance().loadCurrentUser(false);
		if (ui != null && parent.bill != null) {
			// Bank and last bill ids become strings by concatenation with an empty string; e.g.
			// bank id 12 is sent as "12".
			fr = UserRepaymentApi.getRepaymentAmount(ui.getUserId(), ui.getToken(), ""
					+ parent.bill.getBankId(), "" + parent.bill.getLastBillId(), "2");
		}
		observer.onNext(fr);
		observer.onCompleted();
	}
}

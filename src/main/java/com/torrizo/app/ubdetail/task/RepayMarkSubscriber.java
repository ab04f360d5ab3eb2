/*
 * Sends the repay status for the bill's last bill id to BillSetApi with the current user's id and
 * token. The local bill status is updated only when the server reports success, and the boolean
 * result is emitted once before completing.
 */
package com.torrizo.app.ubdetail.task;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.repay.UserBankUpdater;
import com.torrizo.app.api.BillSetApi;
import com.torrizo.app.data.model.UserInfo;

import rx.Observable;
import rx.Subscriber;

class RepayMarkSubscriber implements Observable.OnSubscribe<Boolean> {
	final RepayMarkRequest parent;
	
	RepayMarkSubscriber(RepayMarkRequest request) {
		this.parent = request;
	}

	@Override
	public void call(Subscriber o) {
		subscribeMark((Subscriber<? super Boolean>) o);
    }
	
	public void subscribeMark(Subscriber<? super Boolean> subscriber) {
		boolean success = false;
		// Any exception, such as one from a missing user or bill, is swallowed and leaves success
		// false; onError is never called.
		try {
            ZhangdanApplication context = ZhangdanApplication.getInstance();
            UserInfo user = context.loadCurrentUser(false);
            success = BillSetApi.setBillReturnStatus(user.getUserId(), user.getToken(), parent.bill.getLastBillId()+"", parent.repayType);
            if(success){
            	UserBankUpdater.updateUserBankStatus(parent.bill, parent.repayType);
            }
		} catch (Exception ignore) {}
		
		// The result is delivered on every path, also when the request failed.
		subscriber.onNext(success);
		subscriber.onCompleted();
	}
}

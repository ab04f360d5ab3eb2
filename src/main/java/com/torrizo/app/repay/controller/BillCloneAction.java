/*
 * Copies the task's bill when subscribed and, only if the copy succeeds, passes that copy to
 * UserBankUpdater.activateUserBank. The subscriber then receives one Boolean telling whether a
 * copy was made, followed by completion.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.activities.repay.UserBankUpdater;
import com.torrizo.app.data.model.UserBankInfo;

class BillCloneAction implements rx.Observable.OnSubscribe {
	final BillCloneTask parent;

	BillCloneAction(BillCloneTask bct) {
		this.parent = bct;
	}

	@Override
	public void call(Object t) {
		cloneBill((rx.Subscriber) t);
	}

	public void cloneBill(rx.Subscriber<? super Boolean> observer) {
		// Stays null when the bill is null or clone throws, which leads to false.
		UserBankInfo u = null;
		if(parent.bill != null) {
			try {
				u = (UserBankInfo)parent.bill.clone();
			} catch (Exception e) {
				// a failed clone is reported as false
			}
		}
		boolean hasClone = false;
		if (u != null) {
			UserBankUpdater.activateUserBank(u);
			hasClone = true;
		}
		observer.onNext(hasClone);
		observer.onCompleted();
	}
}

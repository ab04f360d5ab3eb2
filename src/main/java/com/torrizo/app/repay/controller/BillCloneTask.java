package com.torrizo.app.repay.controller;

import com.torrizo.app.common.async.CommonPresenter;
import com.torrizo.app.data.model.UserBankInfo;

/**
 * Clones the bill and hands the copy to UserBankUpdater.
 */
public class BillCloneTask extends CommonPresenter {
	/**
	 * Bill that is cloned, may be null
	 */
	UserBankInfo bill;

	/**
	 * The bill is stored as given; the clone is made only when the observable is subscribed.
	 */
	public BillCloneTask(UserBankInfo uBill) {
		bill = uBill;
	}

	@Override
	protected rx.Observable createObservable() {
		// Each subscription builds a new action that reads the bill from this task.
		return rx.Observable.create(new BillCloneAction(this));
	}
}

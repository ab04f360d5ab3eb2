/*
 * Holds a repaid amount and a bill, and builds an Observable whose RepayAmountBillAction reads
 * both fields on each subscription to update alarms or bill state.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.common.async.CommonPresenter;
import com.torrizo.app.data.model.UserBankInfo;

/**
 * Applies a repaid amount to a bill.
 * Related: AlarmUtil
 */
public class RepayAmountBillTask  extends CommonPresenter {
	double amount;
	UserBankInfo bill;

	public RepayAmountBillTask(double amount,UserBankInfo bill) {
		this.amount = amount;
		this.bill = bill;
	}

	@Override
	protected rx.Observable createObservable() {
		return rx.Observable.create(new RepayAmountBillAction(this));
	}

}

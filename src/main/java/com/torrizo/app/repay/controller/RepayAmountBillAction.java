/*
 * Applies a repaid amount to the task's bill when subscribed. A positive amount may cancel the
 * bill's alarms and history; zero or less deactivates the bill unless its state is 2. The
 * subscriber gets true when the bill could be cloned, otherwise false, then completion.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.repay.UserBankUpdater;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.prefs.AppPreferences;

class RepayAmountBillAction implements rx.Observable.OnSubscribe {
	final RepayAmountBillTask parent;

	RepayAmountBillAction(RepayAmountBillTask task) {
		this.parent = task;
	}

	@Override
	public void call(Object t) {
		saveRepayment((rx.Subscriber) t);
	}

	public void saveRepayment(rx.Subscriber<? super Boolean> observer) {
		UserBankInfo u = null;
		if(parent.bill != null) {
			try {
				u = (UserBankInfo)parent.bill.clone();
			} catch (Exception e) {
				// a failed clone is reported as false
			}
		}
		boolean hasClone = false;
		// The clone only gates this block; the alarm and deactivation calls act on the original
		// bill.
		if (u != null) {
			if(parent.amount > 0) {
    			// Cancels only when the amount reaches the minimum payment total and the min-pay
    			// reminder preference is off; e.g. 500 against a minimum of 300 qualifies.
    			if (parent.amount >= parent.bill.getMinPaymentTotal()  && !AppPreferences.isMinPayRemind(ZhangdanApplication.getInstance())) {
                    AlarmUtil.cancelBillAlarms(ZhangdanApplication.getInstance(), parent.bill);
                    AlarmUtil.cancelBillHistory(ZhangdanApplication.getInstance(), parent.bill);
                }
         	} else {
        		if(parent.bill.getBillState() != 2) {
            		UserBankUpdater.deactivateUserBank(parent.bill);
        		}
        	}
			hasClone = true;
		}
		observer.onNext(hasClone);
		observer.onCompleted();
	}

}

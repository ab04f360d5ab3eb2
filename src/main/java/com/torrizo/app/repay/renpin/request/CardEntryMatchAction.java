/*
 * On subscription, loads the stored card numbers for the bill's bank and emits the entry
 * findMatchingEntry picks against the bill's card number, then completes.
 */
package com.torrizo.app.repay.renpin.request;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao2.CardNumDao;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;

import java.util.List;

class CardEntryMatchAction implements rx.Observable.OnSubscribe {
	final CardEntryMatchTask parent;

	CardEntryMatchAction(CardEntryMatchTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		loadMatchingEntry((rx.Subscriber) t);
	}

	public void loadMatchingEntry(rx.Subscriber<? super  CreditCardInfo> observer) {
		CreditCardInfo cci = null;
		// With no bill nothing is queried and null is emitted.
		if(parent.bill != null) {
		int bankId = parent.bill.getBankId();
		String billCardNum = parent.bill.getCardNo();
		List<CreditCardInfo> ci = CardNumDao.getCardNumsByBankId(ZhangdanApplication.getInstance(), bankId);
		// Null when the list is empty or no entry's last four digits occur in the bill's card
		// number.
		cci = parent.findMatchingEntry(ci, billCardNum);
		}
		observer.onNext(cci);
		observer.onCompleted();
	}

}

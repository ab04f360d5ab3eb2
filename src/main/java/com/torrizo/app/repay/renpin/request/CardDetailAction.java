/*
 * Looks up the bank record for the task's cardId through BankDao when subscribed and emits it
 * once, then completes.
 */
package com.torrizo.app.repay.renpin.request;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao2.BankDao;
import com.torrizo.app.data.model.fuyou.FuyouConfig;

class CardDetailAction implements rx.Observable.OnSubscribe {
	final CardDetailTask parent;

	CardDetailAction(CardDetailTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		loadCardDetail((rx.Subscriber) t);
	}

	public void loadCardDetail(rx.Subscriber<? super FuyouConfig> observer) {
		FuyouConfig bc = null;
		// Whatever getBankById returns, null included, is passed to the subscriber unchanged.
		bc = BankDao.getBankById(ZhangdanApplication.getInstance(), parent.cardId);
		observer.onNext(bc);
		observer.onCompleted();
	}

}

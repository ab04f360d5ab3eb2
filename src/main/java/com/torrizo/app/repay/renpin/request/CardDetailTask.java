/*
 * Holds a card id and builds an Observable that emits the matching FuyouConfig read through
 * BankDao.
 */
package com.torrizo.app.repay.renpin.request;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.data.model.fuyou.FuyouConfig;

public class CardDetailTask extends IoRxRequest {
	int cardId;

	public CardDetailTask(int id) {
		cardId = id;
	}

	@Override
	protected rx.Observable<FuyouConfig> buildSource() {
		return rx.Observable.create(new CardDetailAction(this));
	}
}

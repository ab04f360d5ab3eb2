/*
 * Holds a keyword and builds an Observable whose FortuneCardAction checks it through FortuneApi2
 * for the current user.
 */
package com.torrizo.app.repay.renpin.request;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.fortune.response.TipResult;

public class FortuneCardTask extends PoolRxRequest {
	/**
	 * Query key, may be empty
	 */
	String keyword;

	public FortuneCardTask(String kw) {
		keyword = kw;
	}

	@Override
	protected rx.Observable<TipResult> buildSource() {
		return rx.Observable.create(new FortuneCardAction(this));
	}
}

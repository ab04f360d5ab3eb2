/*
 * On subscription, calls FortuneApi2.verifyPassword with the current user and the task's keyword
 * and emits the TipResult once before completing.
 */
package com.torrizo.app.repay.renpin.request;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.response.TipResult;

class FortuneCardAction implements rx.Observable.OnSubscribe {
	final FortuneCardTask parent;

	FortuneCardAction(FortuneCardTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		loadFortuneCard((rx.Subscriber) t);
	}

	public void loadFortuneCard(rx.Subscriber<? super TipResult> observer) {
		UserInfo ui = ZhangdanApplication.getInstance().loadCurrentUser(false);
		TipResult tr = null;
		// Emits null instead, without calling the API, when no user is loaded or the keyword is
		// null or empty.
		if (ui != null && !TextUtils.isEmpty(parent.keyword)) {
			tr = FortuneApi2.verifyPassword(ui, parent.keyword);
		}
		observer.onNext(tr);
		observer.onCompleted();
	}

}

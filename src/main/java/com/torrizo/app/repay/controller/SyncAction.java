/*
 * On subscription, logs a debug line, runs syncBillReturn on a new SyncManager and emits its
 * RepayOptions result once before completing.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.api.SyncManager;
import com.torrizo.app.repay.model.RepayOptions;
import com.torrizo.app.util.LogUtil;

class SyncAction implements rx.Observable.OnSubscribe {
	final SyncTask parent;

	SyncAction(SyncTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		runSync((rx.Subscriber) t);
	}

	public void runSync(rx.Subscriber<? super RepayOptions> observer) {
		LogUtil.logDebug("repay", "startSync");
		SyncManager sm = new SyncManager();
		// Whatever syncBillReturn returns, null included, is emitted as is.
		observer.onNext(sm.syncBillReturn());
		observer.onCompleted();
	}

}

/*
 * On subscription, lists repayment records for the task's query key from BillReturnDao, wraps them
 * in a RepayRecordList and emits it once before completing.
 */
package com.torrizo.app.repay.renpin.request;

import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.data.model.http.RepayRecordList;
import com.torrizo.app.util.LogUtil;

import java.util.List;

class RecordQueryAction implements rx.Observable.OnSubscribe {
	final RecordQueryTask parent;

	RecordQueryAction(RecordQueryTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		queryRecords((rx.Subscriber) t);
	}

	public void queryRecords(rx.Subscriber<? super RepayRecordList> observer) {
		RepayRecordList u = null;
		SyncManager sm = new SyncManager();
		// Its return value is not used here.
		sm.isBillReturnSynced();
		// An empty key, or any exception from the query, leaves the result null; exceptions are
		// logged, not sent to onError.
		if(!TextUtils.isEmpty(parent.queryKey)) {
        try {
				List<RepayRecord> records = BillReturnDao.listBillsWithReturns(parent.queryKey);
				u = new RepayRecordList();
				u.setRepayRecords(records);
			} catch (Exception e) {
				LogUtil.logError("error", Log.getStackTraceString(e));
			}
      }
		observer.onNext(u);
		observer.onCompleted();
	}

}

/*
 * On subscription, totals the amounts of the bill returns listed under the record's create time,
 * hands the record and the earlier total to UserBankUpdater.updateRepayBill, starts SyncService
 * and completes.
 */
package com.torrizo.app.repay.renpin.request;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.activities.repay.UserBankUpdater;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.service.SyncService;

import java.util.List;

class RepayRecordSyncAction implements rx.Observable.OnSubscribe {
	final RepayRecordSyncTask parent;

	RepayRecordSyncAction(RepayRecordSyncTask target) {
		parent = target;
	}

	@Override
	public void call(Object t) {
		syncRecordAndSchedule((rx.Subscriber) t);
	}

	/**
	 * Update local info
	 * Schedule sync
	 */
	public void syncRecordAndSchedule(rx.Subscriber<? super Class> observer) {
		ZhangdanApplication m = ZhangdanApplication.getInstance();
		List<RepayRecord> repaylist = BillReturnDao.listBillReturnsByBill(m, String.valueOf(parent.record.getCreateTime()));
		double totlaRepayed = 0;
		if(repaylist != null && repaylist.size() > 0){
			for (RepayRecord item : repaylist) {
				totlaRepayed = totlaRepayed + Double.valueOf(item.getRepayDate());
			}
		}
		UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
		// Amount repaid before this record: the total minus this record's amount; e.g. listed
		// returns of 100 and 50 with this record at 50 give 100.
		double oldRepayed = totlaRepayed - Double.valueOf(parent.record.getRepayDate());
		// A missing user passes a null user id rather than skipping the update.
		UserBankUpdater.updateRepayBill(m, 0, user == null? null : user.getUserId(), parent.record.getCreateTime(), parent.record, oldRepayed);
		// onNext is not called, so subscribers see no value, only completion.
		SyncService.start();
		observer.onCompleted();
	}

}

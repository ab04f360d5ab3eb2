/*
 * Reads the bill return records for task.userId from BillReturnDao and flags as overdue each
 * record whose create time equals task.recordId. It emits the list, or null when userId is 0, then
 * completes.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.model.http.RepayRecord;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class RepayRecordsAction implements Observable.OnSubscribe {

    final RepayRecordsTask task;

    RepayRecordsAction(RepayRecordsTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        execute(Subscriber.class.cast(o));
    }

    public void execute(Subscriber<? super List<RepayRecord>> subscriber) {
        List<RepayRecord> records = null;
        if (0 != task.userId) {
            // The numeric id is passed as its decimal string, for example 42 becomes "42".
            records = BillReturnDao.listBillReturnsByUbId(task.userId + "");
            if (records != null && !records.isEmpty()) {
                for (RepayRecord model : records) {
                    // With recordId 1000, every record whose createTime is 1000 is flagged. The
                    // flag is only ever set here, never cleared.
                    if (task.recordId == model.getCreateTime()) {
                        model.setOverdue(true);
                    }
                }
            }
        }
        subscriber.onNext(records);
        subscriber.onCompleted();
    }
}

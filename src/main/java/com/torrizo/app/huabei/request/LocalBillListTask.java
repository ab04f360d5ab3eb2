/*
 * Reads a debt's stored bills through HuabeiBillDao, emits them as one list, then completes.
 */
package com.torrizo.app.huabei.request;

import com.torrizo.app.huabei.model.BillSyncResponse;
import com.torrizo.app.huabei.model.HuabeiBillDao;

import java.util.List;

import rx.Subscriber;

class LocalBillListTask implements rx.Observable.OnSubscribe<List<BillSyncResponse.HuaBeiBill>> {
    final LocalBillListRequest request;

    LocalBillListTask(LocalBillListRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super List<BillSyncResponse.HuaBeiBill>> subscriber) {
        deliver(subscriber);
    }

    public void deliver(Subscriber<? super List<BillSyncResponse.HuaBeiBill>> subscriber) {
        // queryBillsByDebit swallows query errors and returns whatever it read. The list may
        // therefore be empty, and a failed query does not reach onError.
        List<BillSyncResponse.HuaBeiBill> huaBeiBillList = HuabeiBillDao.queryBillsByDebit(request.debtId);
        subscriber.onNext(huaBeiBillList);
        subscriber.onCompleted();
    }
}

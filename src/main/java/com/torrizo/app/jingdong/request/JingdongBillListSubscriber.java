/*
 * Emits, once per subscription, the locally stored bill items of the request's account for the
 * current numeric user id, then completes.
 */
package com.torrizo.app.jingdong.request;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.jingdong.model.BillListResponse;
import com.torrizo.app.jingdong.model.JingdongBillDao;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class JingdongBillListSubscriber implements Observable.OnSubscribe {

    final JingdongBillListRequest request;

    JingdongBillListSubscriber(JingdongBillListRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object subscriber) {
        emitBillList((Subscriber) subscriber);
    }

    public void emitBillList(Subscriber<? super List<BillListResponse.BillItem>> subscriber) {
        // The user id is read at subscribe time, not when the request is built, so the list
        // follows whichever user is current then.
        long id = ZhangdanApplication.getInstance().getNumericUserId();
        List<BillListResponse.BillItem> billList;
        // A negative index queries by account and user only; otherwise the index goes to
        // listByBillUserStatus as its third argument. The result is emitted as returned, without a
        // null check.
        if (this.request.monthIndex < 0) {
            billList = JingdongBillDao.listByBillAndUser(this.request.accountId, id);
        } else {
            billList = JingdongBillDao.listByBillUserStatus(this.request.accountId, id, this.request.monthIndex);
        }
        subscriber.onNext(billList);
        subscriber.onCompleted();
    }

}

/*
 * Looks up the credit line stored for the request's debt and converts it using the cards from the
 * application's global state. The result is delivered as a single item, or as an error.
 */
package com.torrizo.app.huabei.request;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.huabei.model.CreditLineConverter;
import com.torrizo.app.huabei.model.CreditLineDao;

import rx.Subscriber;

class LoadBillTask implements rx.Observable.OnSubscribe<UserBankInfo> {
    final LoadBillRequest request;

    LoadBillTask(LoadBillRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super UserBankInfo> subscriber) {
        deliver(subscriber);
    }

    public void deliver(Subscriber<? super UserBankInfo> subscriber) {
        CreditLine creditLine = CreditLineDao.queryByDebtId(request.debtId);
        UserBankInfo bankInfo = null;
        if (creditLine != null) {
            AppGlobal appGlobal = ZhangdanApplication.getInstance().getGlobalState();
            // Without global state no conversion happens, so the subscriber gets
            // BillNotFoundException even when a credit line exists.
            if (appGlobal != null) {
                bankInfo = CreditLineConverter.toBillItem(creditLine, appGlobal.getCardsById());
            }
        }

        // A null from either the lookup or toBillItem ends in onError. onCompleted follows only a
        // successful onNext.
        if (bankInfo != null) {
            subscriber.onNext(bankInfo);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new LoadBillRequest.BillNotFoundException());
        }

    }
}

/*
 * Source for JingdongAdRequest: on each subscription it reads the stored line for the request's
 * account id and converts it to a card using the application's cards-by-id map.
 */
package com.torrizo.app.jingdong.request;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.jingdong.model.LineToCardConverter;

import rx.Observable;
import rx.Subscriber;

class JingdongAdSubscriber implements Observable.OnSubscribe {

    final JingdongAdRequest request;

    JingdongAdSubscriber(JingdongAdRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object subscriber) {
        emitAd((Subscriber) subscriber);
    }

    /**
     * A subscriber gets either one value followed by completion, or AdNotFoundException alone. A
     * missing line, missing global state or null conversion result all end in that same error, so
     * callers cannot tell them apart.
     */
    public void emitAd(Subscriber<? super UserBankInfo> subscriber) {
        UserBankInfo userBankInfo = null;
        JingdongLine jingdongLine = JingdongLineDao.getLine(this.request.accountId);
        if (jingdongLine != null) {
            AppGlobal appGlobal = ZhangdanApplication.getInstance().getGlobalState();
            if (appGlobal != null) {
                userBankInfo = LineToCardConverter.toCard(jingdongLine, appGlobal.getCardsById());
            }
        }
        if (userBankInfo != null) {
            subscriber.onNext(userBankInfo);
            subscriber.onCompleted();
            return;
        }
        subscriber.onError(new JingdongAdRequest.AdNotFoundException());
    }

}

/*
 * Request whose source Observable, built by JingdongAdSubscriber, looks up the stored line for the
 * account id and emits one UserBankInfo or fails with AdNotFoundException.
 */
package com.torrizo.app.jingdong.request;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.data.model.UserBankInfo;

import rx.Observable;

public class JingdongAdRequest extends IoRxRequest {
    long accountId;

    public JingdongAdRequest(long accountId) {
        this.accountId = accountId;
    }

    @Override
    protected Observable<UserBankInfo> buildSource() {
        return Observable.create(new JingdongAdSubscriber(this));
    }

    public static class AdNotFoundException extends Throwable {
    }

}

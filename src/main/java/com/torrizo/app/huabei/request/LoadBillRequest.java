/*
 * Emits the debt's local credit line converted to a UserBankInfo, or fails with
 * BillNotFoundException when none can be built.
 */
package com.torrizo.app.huabei.request;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.data.model.UserBankInfo;

public class LoadBillRequest extends IoRxRequest {

    long debtId;

    public LoadBillRequest(long debtId) {
        this.debtId = debtId;
    }

    @Override
    protected rx.Observable<UserBankInfo> buildSource() {
        return rx.Observable.create(new LoadBillTask(this));
    }

    /**
     * Extends Throwable directly rather than Exception.
     */
    public static class BillNotFoundException extends Throwable {}
}

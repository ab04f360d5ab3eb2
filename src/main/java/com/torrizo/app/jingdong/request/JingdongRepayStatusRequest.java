/*
 * Sends a repayment-status change for one account as a RepayStatusBody through JingdongService.
 * JingdongRepayStatusSubscriber then updates local data from the reply, using the status values
 * kept in this request.
 */
package com.torrizo.app.jingdong.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.jingdong.model.JingdongService;
import com.torrizo.app.jingdong.model.RepayStatusBody;

import rx.Observable;

public class JingdongRepayStatusRequest extends PoolRxRequest {

    long accountId;
    int newStatus;
    int oldStatus;
    int repayMode;

    /**
     * The argument order differs from the field order: oldStatus comes second and newStatus third.
     */
    public JingdongRepayStatusRequest(long accountId, int oldStatus, int newStatus, int repayMode) {
        this.accountId = accountId;
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;
        this.repayMode = repayMode;
    }

    @Override
    protected Observable buildSource() {
        RepayStatusBody body = buildRepayBody();
        return ApiClient.getInstance().createService(JingdongService.class).patchJingDongBillRepayStatus
                (this.accountId, body).doOnNext(new JingdongRepayStatusSubscriber(this));
    }

    /**
     * Field mapping: accountId becomes the debt id, repayMode the manual repayment status,
     * oldStatus the period and newStatus the total period. The last-modify source is fixed at 2,
     * and the user id is read when the body is built.
     */
    public RepayStatusBody buildRepayBody() {
        RepayStatusBody body = new RepayStatusBody();
        body.setDebtId(this.accountId);
        body.setLastModifySource(2);
        body.setManualRepaymentStatus(this.repayMode);
        body.setPeriod(this.oldStatus);
        body.setTotalPeriod(this.newStatus);
        body.setUserId(ZhangdanApplication.getInstance().getNumericUserId());
        return body;
    }

}

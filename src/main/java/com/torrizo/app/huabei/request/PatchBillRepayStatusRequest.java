/*
 * Sends a manual repayment status for one bill to the server. Through doOnNext,
 * PatchBillRepayStatusTask applies the server's reply locally before subscribers see it.
 */
package com.torrizo.app.huabei.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.huabei.model.HuabeiBillRepayBody;
import com.torrizo.app.huabei.model.HuabeiService;

public class PatchBillRepayStatusRequest extends PoolRxRequest {

    /**
     * Package-private so the task can read it. The debt id is not sent to the server; it only
     * selects the local row.
     */
    long debtId;

    long billId;

    private int repayStatus;

    public PatchBillRepayStatusRequest(long debtId, long billId, int status) {
        this.debtId = debtId;
        this.billId = billId;
        this.repayStatus = status;
    }

    @Override
    protected rx.Observable<HuabeiBillRepayBody> buildSource() {
        return ApiClient.getInstance().createService(HuabeiService.class)
                .patchHuabeiBillRepayStatus(billId, buildRepayBody())
                .doOnNext(new PatchBillRepayStatusTask(this));
    }

    /**
     * Built when buildSource runs, using the current user's numeric id from the application.
     */
    private HuabeiBillRepayBody buildRepayBody() {
        HuabeiBillRepayBody repayBody = new HuabeiBillRepayBody();
        repayBody.setBillId(billId);
        repayBody.setLastModifySource(2);
        repayBody.setManualRepaymentStatus(repayStatus);
        repayBody.setUserId(ZhangdanApplication.getInstance().getNumericUserId());
        return repayBody;
    }
}

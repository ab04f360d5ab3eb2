/*
 * Applies the status returned by the server, not the one requested, to the local bill row, then
 * starts GetAllBillLineService. A null reply changes nothing.
 */
package com.torrizo.app.huabei.request;

import com.torrizo.app.huabei.model.HuabeiBillDao;
import com.torrizo.app.huabei.model.HuabeiBillRepayBody;
import com.torrizo.app.liability.controller.GetAllBillLineService;

import rx.functions.Action1;

class PatchBillRepayStatusTask implements Action1<HuabeiBillRepayBody> {
    final PatchBillRepayStatusRequest request;

    PatchBillRepayStatusTask(PatchBillRepayStatusRequest request) {
        this.request = request;
    }


    @Override
    public void call(HuabeiBillRepayBody body) {
        handleResult(body);
    }

    public void handleResult(HuabeiBillRepayBody body) {
        if (body != null) {
            int status = body.getManualRepaymentStatus();
            // updateRepayStatus posts its own BillRepayEvent with both ids before the service
            // starts.
            HuabeiBillDao.updateRepayStatus(request.debtId, request.billId, status);
            GetAllBillLineService.start();
        }
    }
}

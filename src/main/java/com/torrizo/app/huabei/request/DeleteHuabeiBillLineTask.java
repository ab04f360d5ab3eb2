/*
 * On a success status, removes the debt's local bills and then its credit line. Any other status,
 * or a null response, leaves local data untouched.
 */
package com.torrizo.app.huabei.request;

import com.alnevio.android.netkit.HttpStatus;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.huabei.model.HuabeiBillDao;

import retrofit.client.Response;
import rx.functions.Action1;

class DeleteHuabeiBillLineTask implements Action1<Response> {

    final DeleteHuabeiBillLineRequest request;

    DeleteHuabeiBillLineTask(DeleteHuabeiBillLineRequest request) {
        this.request = request;
    }

    @Override
    public void call(Response response) {
        handleResponse(response);
    }

    public void handleResponse(Response response) {
        // 删除本地账单数据
        if (response != null && HttpStatus.isSuccess(response.getStatus())) {
            // deleteByDebit posts a BillRepayEvent, so listeners may react before the next call
            // removes the credit line row.
            HuabeiBillDao.deleteByDebit(request.debtId);
            CreditLineDao.deleteByDebtId(request.debtId);
        }
    }
}

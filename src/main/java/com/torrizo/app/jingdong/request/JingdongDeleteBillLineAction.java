/*
 * Runs on each server reply to a delete-bill-line call and removes the local line data for the
 * request's account, but only when the reply is present and HttpStatus reports success.
 */
package com.torrizo.app.jingdong.request;

import com.alnevio.android.netkit.HttpStatus;
import com.torrizo.app.jingdong.model.JingdongLineDao;

import retrofit.client.Response;
import rx.functions.Action1;

/**
 * 删除成功后清除本地京东账单数据
 */
class JingdongDeleteBillLineAction implements Action1 {

    final JingdongDeleteBillLineRequest request;

    JingdongDeleteBillLineAction(JingdongDeleteBillLineRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object response) {
        onDeleteResponse((Response) response);
    }

    /**
     * Both JingdongLineDao calls run in this order with the same account id; a failed or null
     * response leaves local data untouched.
     */
    public void onDeleteResponse(Response response) {
        if ((response != null) && (HttpStatus.isSuccess(response.getStatus()))) {
            JingdongLineDao.deleteLine(this.request.accountId);
            JingdongLineDao.deleteLineAndNotify(this.request.accountId);
        }
    }

}

/*
 * doOnNext action for JingdongBillsRequest that saves fetched bill items locally.
 */
package com.torrizo.app.jingdong.request;

import com.torrizo.app.jingdong.model.BillListResponse;
import com.torrizo.app.jingdong.model.JingdongBillDao;

import java.util.List;

import rx.functions.Action1;

class JingdongBillsSubscriber implements Action1 {

    final JingdongBillsRequest request;

    JingdongBillsSubscriber(JingdongBillsRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object response) {
        saveBills((BillListResponse) response);
    }

    /**
     * Ids are taken from the response body, not from the request's accountId. A null response or
     * null bill list saves nothing, and doOnNext passes the response on unchanged either way.
     */
    public void saveBills(BillListResponse response) {
        if (response != null) {
            long accountId = response.billId;
            long userId = response.userId;
            List<BillListResponse.BillItem> listBill = response.bills;
            if (listBill != null) {
                JingdongBillDao.saveBills(listBill, accountId, userId);
            }
        }
    }

}

/*
 * Sends the delete call for one account's bill line through JingdongService and attaches
 * JingdongDeleteBillLineAction, so local data is cleared only after a successful server reply.
 */
package com.torrizo.app.jingdong.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.jingdong.model.JingdongService;

import retrofit.client.Response;
import rx.Observable;

/**
 * 京东账单删除
 */
public class JingdongDeleteBillLineRequest extends PoolRxRequest {

    /**
     * Used by the service call and also read by the action after the reply.
     */
    long accountId;

    public JingdongDeleteBillLineRequest(long accountId) {
        this.accountId = accountId;
    }

    @Override
    protected Observable<Response> buildSource() {
        return ApiClient.getInstance().createService(JingdongService.class).deleteJDBillLine(this.accountId)
                .doOnNext(new JingdongDeleteBillLineAction(this));
    }

}

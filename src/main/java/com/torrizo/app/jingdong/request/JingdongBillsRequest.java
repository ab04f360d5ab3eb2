/*
 * Fetches an account's bills through JingdongService.getJDBills. JingdongBillsSubscriber, attached
 * with doOnNext, stores each response locally before it reaches the subscriber.
 */
package com.torrizo.app.jingdong.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.jingdong.model.JingdongService;

import rx.Observable;

public class JingdongBillsRequest extends PoolRxRequest {
    private long accountId;

    public JingdongBillsRequest(long accountId) {
        this.accountId = accountId;
    }

    @Override
    protected Observable buildSource() {
        return ApiClient.getInstance().createService(JingdongService.class).getJDBills(this.accountId)
                .doOnNext(new JingdongBillsSubscriber(this));
    }
}

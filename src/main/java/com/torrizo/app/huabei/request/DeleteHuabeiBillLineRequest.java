/*
 * Calls the server delete for a debt's bills. Through doOnNext, DeleteHuabeiBillLineTask runs on
 * each response before subscribers receive it, so local cleanup finishes first.
 */
package com.torrizo.app.huabei.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.huabei.model.HuabeiService;

import retrofit.client.Response;

public class DeleteHuabeiBillLineRequest extends PoolRxRequest {

    long debtId;

    public DeleteHuabeiBillLineRequest(long debtId) {
        this.debtId = debtId;
    }

    @Override
    protected rx.Observable<Response> buildSource() {
        return ApiClient.getInstance().createService(HuabeiService.class)
                .deleteHuabeiBillLine(debtId)
                .doOnNext(new DeleteHuabeiBillLineTask(this));
    }
}

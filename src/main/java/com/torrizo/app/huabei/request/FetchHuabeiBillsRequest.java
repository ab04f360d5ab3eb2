/*
 * Fetches a debt's bills using the stored lastModifyTime. Each response goes to
 * FetchHuabeiBillsTask before subscribers see it.
 */
package com.torrizo.app.huabei.request;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.huabei.model.BillSyncResponse;
import com.torrizo.app.huabei.model.HuabeiService;

public class FetchHuabeiBillsRequest extends PoolRxRequest {

    long debtId;

    public FetchHuabeiBillsRequest(long debtId) {
        this.debtId = debtId;
    }

    @Override
    protected rx.Observable<BillSyncResponse> buildSource() {
        // The settings key is "hua_bei_bill" plus the debt id; debt 42 gives "hua_bei_bill42".
        // FetchHuabeiBillsTask writes under the same key.
        String lastModifyTime = SettingDb.getLastModifyTime("hua_bei_bill" + debtId);
        return ApiClient.getInstance().createService(HuabeiService.class)
                .getHuabeiBills(debtId, lastModifyTime)
                .doOnNext(new FetchHuabeiBillsTask(this));
    }
}

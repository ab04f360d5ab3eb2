/*
 * Emits the debt's locally stored bills as one list, latest bill end time first.
 */
package com.torrizo.app.huabei.request;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.huabei.model.BillSyncResponse;

import java.util.List;

public class LocalBillListRequest extends IoRxRequest {

    /**
     * Package-private so that LocalBillListTask can read it.
     */
    long debtId;

    public LocalBillListRequest(long debtId) {
        this.debtId = debtId;
    }

    @Override
    protected rx.Observable<List<BillSyncResponse.HuaBeiBill>> buildSource() {
        return rx.Observable.create(new LocalBillListTask(this));
    }
}

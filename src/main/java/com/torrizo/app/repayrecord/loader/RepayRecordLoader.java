/*
 * Pooled Rx request whose source is built on demand. It creates a RepayRecordService from the
 * shared ApiClient and queries the repay record of one trade number, emitting a RepayRecordItem.
 */
package com.torrizo.app.repayrecord.loader;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.repayrecord.model.RepayRecordItem;
import com.torrizo.app.repayrecord.model.RepayRecordService;

public class RepayRecordLoader extends PoolRxRequest {

    /**
     * Trade number captured at construction and passed unchanged as the tradeNo query parameter.
     */
    private String tradeNo;

    public RepayRecordLoader(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    protected rx.Observable<RepayRecordItem> buildSource() {
        RepayRecordService service = ApiClient.getInstance().createService(RepayRecordService.class);
        return service.queryRPBRepayRecordObservable(tradeNo);
    }
}

/*
 * Request for an account's stored bill list; JingdongBillListSubscriber chooses the query from
 * monthIndex when the source is subscribed.
 */
package com.torrizo.app.jingdong.request;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.jingdong.model.BillListResponse;

import java.util.List;

import rx.Observable;

public class JingdongBillListRequest extends IoRxRequest {

    long accountId;

    /**
     * The default of -1, like any negative value, means no month filter; zero or more is passed to
     * the filtered query.
     */
    int monthIndex = -1;

    public JingdongBillListRequest(long accountId) {
        this.accountId = accountId;
    }

    public JingdongBillListRequest(long accountId, int monthIndex) {
        this.accountId = accountId;
        this.monthIndex = monthIndex;
    }

    @Override
    protected Observable<List<BillListResponse.BillItem>> buildSource() {
        return Observable.create(new JingdongBillListSubscriber(this));
    }

}

/*
 * Wraps a bill id in a request whose source observable runs BillListOnSubscribe with this request
 * as input.
 */
package com.torrizo.app.ur.detail.load;

import com.alnevio.android.netkit.request.IoRxRequest;

public class BillListRequest extends IoRxRequest {
    long billId;

    public BillListRequest(long billId) {
        this.billId = billId;
    }

    @Override
    protected rx.Observable buildSource() {
        return rx.Observable.create(new BillListOnSubscribe(this));
    }
}

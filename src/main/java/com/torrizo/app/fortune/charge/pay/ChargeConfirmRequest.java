/*
 * Carries the values of a charge confirmation (request serial, order number, SMS code) and turns
 * them into an Rx source. buildSource hands this request to ConfirmOnSubscribe. That class copies
 * the fields into the nested ConfirmResponse body and sends it under the fixed product code.
 */
package com.torrizo.app.fortune.charge.pay;


import com.google.gson.annotations.SerializedName;
import com.alnevio.android.netkit.data.model.CommonParams;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.fortune.response.TaskStatusResponse;

import rx.Observable;

public class ChargeConfirmRequest extends PoolRxRequest {

    // 产品码
    String productCode = "B000433";
    // 请求流水
    String ticket;
    // 订单号
    String orderNo;
    // 手机动态码
    String smsCode;

    public ChargeConfirmRequest(String ticket,
                                String orderNo,
                                String smsCode){
        this.ticket = ticket;
        this.orderNo = orderNo;
        this.smsCode = smsCode;
    }

    @Override
    protected Observable<TaskStatusResponse> buildSource() {
        return Observable.create(new ConfirmOnSubscribe(this));
    }

    /**
     * Body that goes over the wire. cmd, token and userId come from CommonParams, and data
     * serializes as an object keyed ticket, order_no and sms_code.
     */
    static class ConfirmResponse extends CommonParams {
        @SerializedName("data")
        public ConfirmData data;

        static class ConfirmData {
            @SerializedName("ticket")
            public String ticket;
            @SerializedName("order_no")
            public String orderNo;
            @SerializedName("sms_code")
            public String smsCode;
        }
    }
}

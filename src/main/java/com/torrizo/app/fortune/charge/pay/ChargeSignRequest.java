/*
 * Carries the amount, type, id and ensign for a charge signing call and turns them into an Rx
 * source. buildSource hands this request to SignOnSubscribe. That class copies the values into
 * SignResponse under the fixed business code and sends it.
 */
package com.torrizo.app.fortune.charge.pay;


import com.google.gson.annotations.SerializedName;
import com.alnevio.android.netkit.data.model.CommonParams;
import com.alnevio.android.netkit.request.PoolRxRequest;
import com.torrizo.app.fortune.response.TaskStatusResponse;

import rx.Observable;

public class ChargeSignRequest extends PoolRxRequest {

    // 业务码
    String bizCode = "B000432";
    // 版本号
    private String version = "v1.0.0";
    String type;
    String id;
    String amount;

    String ensign;


    public ChargeSignRequest(String ensign, String amount, String type, String id) {
        this.ensign = ensign;
        this.type = type;
        this.id = id;
        this.amount = amount;
    }

    @Override
    protected Observable<TaskStatusResponse> buildSource() {
        return Observable.create(new SignOnSubscribe(this));
    }

    /**
     * Body that goes over the wire. ensign sits at the top level beside the CommonParams fields,
     * while amount, id and type are nested under data.
     */
    public static class SignResponse extends CommonParams {
        @SerializedName("ensign")
        public String ensign;

        @SerializedName("data")
        public SignData data;


        public static class SignData {
            @SerializedName("amount")
            public String amount;
            @SerializedName("id")
            public String id;
            @SerializedName("type")
            public String type;
        }
    }
}

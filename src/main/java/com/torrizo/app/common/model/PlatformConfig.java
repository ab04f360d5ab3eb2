package com.torrizo.app.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 从服务端获得的配置信息
 */
public class PlatformConfig implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("result")
    public PlatformConfigResult result;

    /**
     * The int fields stay 0 when their keys are missing from the JSON.
     */
    public static class PlatformConfigResult implements Serializable {

        @SerializedName("Fuyou_Android_Repayment_Gold")
        public int fuyouGold;

        @SerializedName("Renpinbao_Android_Repayment_Gold")
        public int renpinbaoGold;

        @SerializedName("zhifubao_Android_Repayment_Gold")
        public int zhifubaoGold;

        @SerializedName("weixin_Android_Repayment_Gold")
        public int weixinGold;

        @SerializedName("RenPinRepayTopNotice")
        public String repayTopNotice;

    }

}

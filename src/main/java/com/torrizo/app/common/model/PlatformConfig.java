/*
 * Gson model of the platform configuration response read by PlatformConfigLoader. It holds a code,
 * a result with four integer values and a notice string, and a set of feature switches. Missing
 * int fields stay 0 and missing objects stay null.
 */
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

    @SerializedName("switches")
    public Switches switches;

    /**
     * The nested classes are Serializable as well. Otherwise, Java serialization of a
     * PlatformConfig with result or switches set would fail.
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

        /**
         * Null when the key is absent.
         */
        @SerializedName("RenPinRepayTopNotice")
        public String repayTopNotice;

    }

    /**
     * Feature switches; 1 turns a feature on, anything else (or a missing key) leaves it off.
     */
    public static class Switches implements Serializable {

        @SerializedName("wechatDiscount")
        public int wechatDiscount;

        @SerializedName("coinHunt")
        public int coinHunt;

        @SerializedName("moneyTree")
        public int moneyTree;

        @SerializedName("lottery")
        public int lottery;
    }

}

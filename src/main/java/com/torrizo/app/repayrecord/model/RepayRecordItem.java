package com.torrizo.app.repayrecord.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一笔人品宝还款的记录：状态、金额、卡片和三个步骤的时间。所有值都以字符串返回。
 */
public class RepayRecordItem implements Serializable {

    /** 还款状态：0 处理中，1 失败，2 成功 */
    @SerializedName("status")
    private String status;

    @SerializedName("failMessage")
    private String failMessage;

    @SerializedName("amount")
    private String amount;

    @SerializedName("cardName")
    private String cardName;

    @SerializedName("cardSuffix")
    private String cardSuffix;

    /** 实际到账金额 */
    @SerializedName("realAmount")
    private String realAmount;

    /** 还款金（返还）金额 */
    @SerializedName("refundAmount")
    private String refundAmount;

    @SerializedName("repayTime")
    private String repayTime;

    @SerializedName("secondStepTime")
    private String secondStepTime;

    @SerializedName("thirdStepTime")
    private String thirdStepTime;

    public String getStatus() {
        return status;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardSuffix() {
        return cardSuffix;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRepayTime() {
        return repayTime;
    }

    public String getSecondStepTime() {
        return secondStepTime;
    }

    public String getThirdStepTime() {
        return thirdStepTime;
    }
}

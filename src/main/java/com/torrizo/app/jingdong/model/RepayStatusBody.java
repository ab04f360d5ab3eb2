package com.torrizo.app.jingdong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * JSON body of the Baitiao repayment PATCH, and also the type the server reply is parsed into.
 */
public class RepayStatusBody implements Serializable {

    @SerializedName("debtId")
    private long debtId;

    @SerializedName("lastModifySource")
    private int lastModifySource = 2;

    @SerializedName("manualRepaymentStatus")
    private int manualRepaymentStatus;

    @SerializedName("period")
    private int period;

    @SerializedName("totalPeriod")
    private int totalPeriod;

    @SerializedName("userId")
    private long userId;

    public void setDebtId(long debtId) {
        this.debtId = debtId;
    }

    public void setLastModifySource(int lastModifySource) {
        this.lastModifySource = lastModifySource;
    }

    /**
     * 1 in the server's reply means the period is marked paid.
     */
    public int getManualRepaymentStatus() {
        return manualRepaymentStatus;
    }

    public void setManualRepaymentStatus(int manualRepaymentStatus) {
        this.manualRepaymentStatus = manualRepaymentStatus;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setTotalPeriod(int totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

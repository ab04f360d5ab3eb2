/*
 * Carries the JSON body of the repayment-status PATCH and is also used to read the server's reply.
 * Each field is serialized under its annotated name.
 */
package com.torrizo.app.huabei.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HuabeiBillRepayBody implements Serializable {

    @SerializedName("billId")
    private long billId;

    /**
     * Defaults to 2, and PatchBillRepayStatusRequest sets 2 explicitly as well.
     */
    @SerializedName("lastModifySource")
    private int lastModifySource = 2;

    @SerializedName("manualRepaymentStatus")
    private int manualRepaymentStatus;

    @SerializedName("userId")
    private long userId;

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public void setLastModifySource(int lastModifySource) {
        this.lastModifySource = lastModifySource;
    }

    /**
     * The only getter; PatchBillRepayStatusTask reads it from the server's reply.
     */
    public int getManualRepaymentStatus() {
        return manualRepaymentStatus;
    }

    public void setManualRepaymentStatus(int manualRepaymentStatus) {
        this.manualRepaymentStatus = manualRepaymentStatus;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

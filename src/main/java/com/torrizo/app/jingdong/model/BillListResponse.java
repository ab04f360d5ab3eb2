package com.torrizo.app.jingdong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of JingdongService.getJDBills: the periods of one Baitiao line (billId is the line's debt
 * id) of one user.
 */
public class BillListResponse implements Serializable {

    @SerializedName("billId")
    public long billId;

    @SerializedName("userId")
    public long userId;

    @SerializedName("bills")
    public List<BillItem> bills;

    /**
     * One period; repaymentStatus 2 is unpaid, repayDueDate "yyyy-MM-dd".
     */
    public static class BillItem implements Serializable {

        @SerializedName("period")
        public int period;

        @SerializedName("totalPeriod")
        public int totalPeriod;

        @SerializedName("repaymentAmount")
        public double repaymentAmount;

        @SerializedName("repayDueDate")
        public String repayDueDate;

        @SerializedName("repaymentStatus")
        public int repaymentStatus;
    }
}

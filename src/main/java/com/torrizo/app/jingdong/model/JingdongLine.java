package com.torrizo.app.jingdong.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One JD Baitiao line as the liability endpoint sends it (LiabilityLine.JingDongLine.jingDongList)
 * and as JingdongLineDao stores it in jd_line. billStatusType holds a
 * JingDongConstants.PayState value; repayDueDate is "yyyy-MM-dd", lastImportTime
 * "yyyy-MM-dd HH:mm:ss".
 */
public class JingdongLine implements Serializable {

    @SerializedName("debtId")
    public long debtId;

    @SerializedName("bankId")
    public int bankId;

    @SerializedName("cardId")
    public int cardId;

    @SerializedName("billStatusType")
    public int billStatusType;

    @SerializedName("currentBillAmount")
    public double currentBillAmount;

    @SerializedName("amount")
    public double amount;

    @SerializedName("availableLimit")
    public double availableLimit;

    @SerializedName("creditLimit")
    public double creditLimit;

    @SerializedName("payedAmount")
    public double payedAmount;

    @SerializedName("remainAmount")
    public double remainAmount;

    @SerializedName("period")
    public int period;

    @SerializedName("totalPeriod")
    public int totalPeriod;

    @SerializedName("repayDueDate")
    public String repayDueDate;

    @SerializedName("lastImportTime")
    public String lastImportTime;

    @SerializedName("remainDays")
    public String remainDays;

    @SerializedName("dealInfo")
    public String dealInfo;

    @SerializedName("userName")
    public String userName;

    /**
     * Local only: set by JingdongLineDao.syncLines for a line that is new or has moved to another
     * period, cleared by resetFlag once the user opened it.
     */
    public transient boolean isNew;
}

package com.torrizo.app.huabei.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Huabei credit line as the liability endpoint sends it (LiabilityLine.HuaBeiLine.huaBeiList)
 * and as CreditLineDao stores it in hua_bei_line. billStatusType holds a
 * HuaBeiStatuses.PayStatus value; dates are "yyyy-MM-dd HH:mm:ss".
 */
public class CreditLine implements Serializable {

    @SerializedName("debtId")
    public long debtId;

    @SerializedName("billId")
    public long billId;

    @SerializedName("bankId")
    public int bankId;

    @SerializedName("billStatusType")
    public int billStatusType;

    @SerializedName("currentBillAmount")
    public double currentBillAmount;

    @SerializedName("availableLimit")
    public double availableLimit;

    @SerializedName("creditLimit")
    public double creditLimit;

    @SerializedName("billStartTime")
    public String billStartTime;

    @SerializedName("billEndTime")
    public String billEndTime;

    @SerializedName("repayDueDate")
    public String repayDueDate;

    @SerializedName("lastImportTime")
    public String lastImportTime;

    /**
     * Days left to the date that matters for the status: the repay due date, or the next bill.
     */
    @SerializedName("remainDays")
    public int remainDays;

    @SerializedName("trueName")
    public String trueName;

    @SerializedName("freeInterestDays")
    public int freeInterestDays;

    /**
     * Local only: set by CreditLineDao.syncAll for a line that is new or has a new bill, cleared
     * by resetFlag once the user opened it.
     */
    public transient boolean isNew;
}

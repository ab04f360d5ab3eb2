/*
 * Serializable record of one period in an external installment plan, with plan and borrower ids,
 * period number and dates, planned and actual amounts, penalties, overdue data and repayment
 * details. Most money values are kept as strings, so callers must parse them before doing any
 * arithmetic. isOverdue, overdueDays and planStatus start as the string 0 rather than null. The
 * static defaultPageSize of 80 is shared by every instance.
 */
package com.torrizo.app.data.model;

import java.io.Serializable;

/**
 * 外部账单
 */
public class YiXinBill implements Serializable {
    /**
     * Being static, it is not written during serialization; it is public and not final, so any
     * caller can change the size for every user of this class.
     */
    public static transient int defaultPageSize = 80; // 默认页大小

    private String planId; // Bill的唯一标识
    private String borrowUserId; // 业务方的用户标识
    /**
     * periodNum is the current period and totalStage the count, so periodNum 3 with totalStage 12
     * is the third of twelve periods.
     */
    private int periodNum; // 期数

    /**
     * actualPayStatus is an int while planStatus is a String; this class interprets the codes of
     * neither.
     */
    private int actualPayStatus; // 实际支付状态

    /**
     * The period start and end times are strings stored as given, and nothing checks that the
     * start comes before the end.
     */
    private String periodStartTime; // 期数开始时间
    private String periodEndTime; // 期数结束时间

    /**
     * The amounts are Strings: joining "100.50" and "20" with + gives "100.5020" unless both are
     * parsed to numbers first.
     */
    private String planPayAmt; // 计划支付金额

    private String planPayPenalty; // 计划支付罚金

    private String depositWillAmt; // 计提预期金额

    private String actualPayAmt; // 实际支付金额
    private String actualPayPenalty; // 实际支付罚金
    private String depositDoneAmt; // 计提实际金额
    /**
     * These defaults mean the getters return "0" rather than null until a setter runs.
     */
    private String isOverdue = "0"; // 是否逾期
    private String overdueDays = "0"; // 逾期天数

    private String abatementAdvancePenaltyAmt; // 减免提前还款罚金

    private String repayType; // 还款方式

    private String repayDate; // 还款日期

    private String repayAmt; // 还款金额

    private String planStatus = "0"; // 计划状态

    private int totalStage; // 总期数

    private String creditId; // 借款编号id

    private String borrowTotalAmt; // 总计借款额度

    /**
     * trueName is the only field from here down to userName that toString includes.
     */
    private String trueName;
    private String billDate;
    private String billStartDate;
    private String isPlan;
    /**
     * newBalance is a String here, unlike the double newBalance in StoredBillInfo.
     */
    private String newBalance;
    /**
     * returnState is the only int among these trailing fields.
     */
    private int returnState;
    /**
     * userName is a separate field from trueName, and no method copies one into the other.
     */
    private String userName; // 借款人姓名

    /**
     * Returns "0" until setPlanStatus is called; passing null to that setter makes it null.
     */
    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getBorrowUserId() {
        return borrowUserId;
    }

    public void setBorrowUserId(String borrowUserId) {
        this.borrowUserId = borrowUserId;
    }

    public int getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(int periodNum) {
        this.periodNum = periodNum;
    }

    public int getActualPayStatus() {
        return actualPayStatus;
    }

    public void setActualPayStatus(int actualPayStatus) {
        this.actualPayStatus = actualPayStatus;
    }

    public String getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(String periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public String getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(String periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public String getPlanPayAmt() {
        return planPayAmt;
    }

    public void setPlanPayAmt(String planPayAmt) {
        this.planPayAmt = planPayAmt;
    }

    public String getPlanPayPenalty() {
        return planPayPenalty;
    }

    public void setPlanPayPenalty(String planPayPenalty) {
        this.planPayPenalty = planPayPenalty;
    }

    public String getDepositWillAmt() {
        return depositWillAmt;
    }

    public void setDepositWillAmt(String depositWillAmt) {
        this.depositWillAmt = depositWillAmt;
    }

    public String getActualPayAmt() {
        return actualPayAmt;
    }

    public void setActualPayAmt(String actualPayAmt) {
        this.actualPayAmt = actualPayAmt;
    }

    public String getActualPayPenalty() {
        return actualPayPenalty;
    }

    public void setActualPayPenalty(String actualPayPenalty) {
        this.actualPayPenalty = actualPayPenalty;
    }

    public String getDepositDoneAmt() {
        return depositDoneAmt;
    }

    public void setDepositDoneAmt(String depositDoneAmt) {
        this.depositDoneAmt = depositDoneAmt;
    }

    /**
     * A string flag, not a boolean; compare it with equals, as in "0".equals(getIsOverdue()),
     * since == on strings compares references.
     */
    public String getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    /**
     * overdueDays is text: Integer.parseInt("0") gives 0, but a null or non-numeric value throws
     * NumberFormatException.
     */
    public String getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(String overdueDays) {
        this.overdueDays = overdueDays;
    }

    public String getAbatementAdvancePenaltyAmt() {
        return abatementAdvancePenaltyAmt;
    }

    public void setAbatementAdvancePenaltyAmt(String abatementAdvancePenaltyAmt) {
        this.abatementAdvancePenaltyAmt = abatementAdvancePenaltyAmt;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getRepayAmt() {
        return repayAmt;
    }

    public void setRepayAmt(String repayAmt) {
        this.repayAmt = repayAmt;
    }

    /**
     * totalStage reads 0 until set.
     */
    public int getTotalStage() {
        return totalStage;
    }

    public void setTotalStage(int totalStage) {
        this.totalStage = totalStage;
    }

    public String getCreditId() {
        return creditId;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public String getBorrowTotalAmt() {
        return borrowTotalAmt;
    }

    public void setBorrowTotalAmt(String borrowTotalAmt) {
        this.borrowTotalAmt = borrowTotalAmt;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    /**
     * Prints string fields in single quotes and int fields bare, with a null string shown as
     * 'null'; planStatus, billDate, billStartDate, isPlan, newBalance, returnState and userName
     * are left out.
     */
    @Override
    public String toString() {
        return "YiXinBill{" + "planId='" + planId + '\'' + ", borrowUserId='" + borrowUserId
                + '\'' + ", periodNum=" + periodNum + ", actualPayStatus=" + actualPayStatus
                + ", periodStartTime='" + periodStartTime + '\'' + ", periodEndTime='"
                + periodEndTime + '\'' + ", planPayAmt='" + planPayAmt + '\'' + ", isOverdue='"
                + isOverdue + '\'' + ", overdueDays='" + overdueDays + '\'' + ", totalStage="
                + totalStage + ", creditId='" + creditId + '\'' + ", borrowTotalAmt='"
                + borrowTotalAmt + '\'' + ", trueName='" + trueName + '\'' + ", planPayPenalty='"
                + planPayPenalty + '\'' + ", depositWillAmt='" + depositWillAmt + '\''
                + ", actualPayAmt='" + actualPayAmt + '\'' + ", actualPayPenalty='"
                + actualPayPenalty + '\'' + ", depositDoneAmt='" + depositDoneAmt + '\''
                + ", abatementAdvancePenaltyAmt='" + abatementAdvancePenaltyAmt + '\''
                + ", repayType='" + repayType + '\'' + ", repayDate='" + repayDate + '\''
                + ", repayAmt='" + repayAmt + '\'' + '}';
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillStartDate() {
        return billStartDate;
    }

    public String getIsPlan() {
        return isPlan;
    }

    public String getNewBalance() {
        return newBalance;
    }

    public int getReturnState() {
        return returnState;
    }

    public String getUserName() {
        return userName;
    }
}

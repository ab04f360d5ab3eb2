package com.torrizo.app.data.model;

public class RepaymentPlan {

    private String abatementAdvancePenaltyAmt;
    private String actualPayAmt;
    private String actualPayPenalty;
    private int actualPayStatus;
    private String borrowTotalAmt;
    private long borrowUserId;
    private long creditId;
    private String depositDoneAmt;
    private String depositWillAmt;
    private String isOverdue;
    private String overdueDays;
    private String periodEndTime;
    private int periodNum;
    private String periodStartTime;
    private String planId;
    private String planPayAmt;
    private String planPayPenalty;
    private String planStatus;
    private String repayAmt;
    private String repayDate;
    private String repayType;
    private int totalStage;
    private String trueName;

    public String getAbatementAdvancePenaltyAmt() {
        return abatementAdvancePenaltyAmt;
    }

    public void setAbatementAdvancePenaltyAmt(String abatementAdvancePenaltyAmt) {
        this.abatementAdvancePenaltyAmt = abatementAdvancePenaltyAmt;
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

    public int getActualPayStatus() {
        return actualPayStatus;
    }

    public void setActualPayStatus(int actualPayStatus) {
        this.actualPayStatus = actualPayStatus;
    }

    public String getBorrowTotalAmt() {
        return borrowTotalAmt;
    }

    public void setBorrowTotalAmt(String borrowTotalAmt) {
        this.borrowTotalAmt = borrowTotalAmt;
    }

    public long getBorrowUserId() {
        return borrowUserId;
    }

    public void setBorrowUserId(long borrowUserId) {
        this.borrowUserId = borrowUserId;
    }

    public long getCreditId() {
        return creditId;
    }

    public void setCreditId(long creditId) {
        this.creditId = creditId;
    }

    public String getDepositDoneAmt() {
        return depositDoneAmt;
    }

    public void setDepositDoneAmt(String depositDoneAmt) {
        this.depositDoneAmt = depositDoneAmt;
    }

    public String getDepositWillAmt() {
        return depositWillAmt;
    }

    public void setDepositWillAmt(String depositWillAmt) {
        this.depositWillAmt = depositWillAmt;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public String getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(String overdueDays) {
        this.overdueDays = overdueDays;
    }

    public String getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(String periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public int getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(int periodNum) {
        this.periodNum = periodNum;
    }

    public String getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(String periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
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

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getRepayAmt() {
        return repayAmt;
    }

    public void setRepayAmt(String repayAmt) {
        this.repayAmt = repayAmt;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public int getTotalStage() {
        return totalStage;
    }

    public void setTotalStage(int totalStage) {
        this.totalStage = totalStage;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}

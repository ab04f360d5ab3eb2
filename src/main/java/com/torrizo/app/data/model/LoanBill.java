package com.torrizo.app.data.model;

public class LoanBill {

    private int actualPayStatus;
    private int creditId;
    private String periodNum;
    private String planPayAmt;
    private int planStatus;

    public int getActualPayStatus() {
        return actualPayStatus;
    }

    public void setActualPayStatus(int actualPayStatus) {
        this.actualPayStatus = actualPayStatus;
    }

    public int getCreditId() {
        return creditId;
    }

    public void setCreditId(int creditId) {
        this.creditId = creditId;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }

    public String getPlanPayAmt() {
        return planPayAmt;
    }

    public void setPlanPayAmt(String planPayAmt) {
        this.planPayAmt = planPayAmt;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }
}

package com.torrizo.app.data.model;

public class BillSummary {

    private int state;
    private int localId;
    private double needRepayAmount;
    private int reminderStatus;
    private int sourceType;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public double getNeedRepayAmount() {
        return needRepayAmount;
    }

    public void setNeedRepayAmount(double needRepayAmount) {
        this.needRepayAmount = needRepayAmount;
    }

    public int getReminderStatus() {
        return reminderStatus;
    }

    public void setReminderStatus(int reminderStatus) {
        this.reminderStatus = reminderStatus;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}

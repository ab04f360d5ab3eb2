package com.torrizo.app.data.model.http;

public class ServiceSettings extends BaseResponse {

    private long[] billDays;
    private long[] dueDays;
    private String endDate;
    private String startDate;
    private int status;

    public long[] getBillDays() {
        return billDays;
    }

    public void setBillDays(long[] billDays) {
        this.billDays = billDays;
    }

    public long[] getDueDays() {
        return dueDays;
    }

    public void setDueDays(long[] dueDays) {
        this.dueDays = dueDays;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

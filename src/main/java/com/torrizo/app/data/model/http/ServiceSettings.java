package com.torrizo.app.data.model.http;

public class ServiceSettings extends BaseResponse {

    private long[] billDays;
    private long[] dueDays;
    private String endDate;
    private String startDate;
    private int status;

    public void setBillDays(long[] billDays) {
        this.billDays = billDays;
    }

    public void setDueDays(long[] dueDays) {
        this.dueDays = dueDays;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

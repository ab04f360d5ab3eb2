package com.torrizo.app.data.model.http;

public class ServiceSettings extends BaseResponse {

    private String billDays;
    private String dueDays;
    private String endDate;
    private String startDate;
    private String status;

    public String getBillDays() {
        return billDays;
    }

    public void setBillDays(String billDays) {
        this.billDays = billDays;
    }

    public String getDueDays() {
        return dueDays;
    }

    public void setDueDays(String dueDays) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

package com.torrizo.app.data.model.http;

public class BankServiceList extends BaseResponse {

    private String services;
    private int totalResults;

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }
}

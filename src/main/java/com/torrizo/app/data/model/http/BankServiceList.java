package com.torrizo.app.data.model.http;

import java.util.List;

public class BankServiceList extends BaseResponse {

    private List<BankService> services;
    private int totalResults;

    public List<BankService> getServices() {
        return services;
    }

    public void setServices(List<BankService> services) {
        this.services = services;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }
}

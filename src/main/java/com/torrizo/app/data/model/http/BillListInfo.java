package com.torrizo.app.data.model.http;

public class BillListInfo extends BaseResponse {

    private String billIds;
    private String billInfos;
    private int totalResults;
    private String list;

    public String getBillIds() {
        return billIds;
    }

    public void setBillIds(String billIds) {
        this.billIds = billIds;
    }

    public String getBillInfos() {
        return billInfos;
    }

    public void setBillInfos(String billInfos) {
        this.billInfos = billInfos;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}

package com.torrizo.app.data.model.http;

import java.util.List;

public class BillListInfo extends BaseResponse {

    private long[] billIds;
    private List<com.torrizo.app.data.model.BillInfo> billInfos;
    private int totalResults;

    public long[] getBillIds() {
        return billIds;
    }

    public void setBillIds(long[] billIds) {
        this.billIds = billIds;
    }

    public List<com.torrizo.app.data.model.BillInfo> getBillInfos() {
        return billInfos;
    }

    public void setBillInfos(List<com.torrizo.app.data.model.BillInfo> billInfos) {
        this.billInfos = billInfos;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }
}

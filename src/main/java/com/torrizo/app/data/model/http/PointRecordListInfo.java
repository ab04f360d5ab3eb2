package com.torrizo.app.data.model.http;

import java.util.List;

public class PointRecordListInfo extends BaseResponse {

    private String banks;
    private List<PointRecord> records;
    private boolean empty;

    public String getBanks() {
        return banks;
    }

    public void setBanks(String banks) {
        this.banks = banks;
    }

    public List<PointRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PointRecord> records) {
        this.records = records;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}

package com.torrizo.app.data.model.http;

import java.util.List;

public class PointRecordListInfo extends BaseResponse {

    private List<PointRecord> records;

    public List<PointRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PointRecord> records) {
        this.records = records;
    }
}

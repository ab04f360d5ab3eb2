package com.torrizo.app.data.model.http;

import java.util.List;

public class BankListInfo extends BaseResponse {

    private List<BankItem2> banks;
    private List<PointRecord> records;
    private boolean empty;

    public List<BankItem2> getBanks() {
        return banks;
    }

    public void setBanks(List<BankItem2> banks) {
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

package com.torrizo.app.data.model.http;

import java.util.List;

public class BankListInfo extends BaseResponse {

    private List<YearBillItem> banks;

    public List<YearBillItem> getBanks() {
        return banks;
    }

    public void setBanks(List<YearBillItem> banks) {
        this.banks = banks;
    }
}

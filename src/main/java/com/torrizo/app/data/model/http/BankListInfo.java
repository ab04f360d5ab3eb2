package com.torrizo.app.data.model.http;

import java.util.List;

public class BankListInfo extends BaseResponse {

    private List<BankItem2> banks;

    public List<BankItem2> getBanks() {
        return banks;
    }

    public void setBanks(List<BankItem2> banks) {
        this.banks = banks;
    }
}

package com.torrizo.app.bank;

import com.b.a.a.c_2;
import com.torrizo.app.data.model.http.BankInfo;

import java.util.List;

public class BankListResponse {

    @c_2(a = "bankAddNewRespList")
    public List<BankInfo> bankList;

}

/*
 * Gson maps the reply's bankAddNewRespList array onto bankList; nothing else in the body is read.
 */
package com.torrizo.app.bank;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.data.model.BankInfo;

import java.util.List;

public class BankListResponse {

    @SerializedName("bankAddNewRespList")
    public List<BankInfo> bankList;

}

package com.torrizo.app.ad;

import com.google.gson.annotations.SerializedName;

/**
 * The advert a bank's card screens show: one for credit cards and one for debit cards, each a
 * title, a link and the link's type.
 */
public class BankAd {

    @SerializedName("bank_id")
    public int bankId;

    @SerializedName("credit_url_type")
    public int creditUrlType;

    @SerializedName("credit_url")
    public String creditUrl;

    @SerializedName("credit_title")
    public String creditTitle;

    @SerializedName("debit_url_type")
    public int debitUrlType;

    @SerializedName("debit_url")
    public String debitUrl;

    @SerializedName("debit_title")
    public String debitTitle;
}

/*
 * Gson model of one transaction row, with every field kept as a string, the amount and status code
 * included.
 */
package com.torrizo.app.fortune.model;


import com.google.gson.annotations.SerializedName;
public class TransactionRecord {
    @SerializedName("title")
    private String title;

    @SerializedName("status")
    private String status;

    /**
     * Row conversion later parses statusCode as an int, so it has to hold digits.
     */
    @SerializedName("status_code")
    private String statusCode;

    @SerializedName("auto_id")
    private String autoId;

    @SerializedName("amount")
    private String amount;

    @SerializedName("time")
    private String time;

    public String getStatusCode() {
        return statusCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public String getAutoId() {
        return autoId;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

}

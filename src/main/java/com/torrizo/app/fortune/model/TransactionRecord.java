package com.torrizo.app.fortune.model;

import com.b.a.a.c_2;

/**
 * Every field is a raw string. statusCode is later parsed as an int, so it must hold digits.
 */
public class TransactionRecord {
    @c_2(a = "title")
    private String title;

    @c_2(a = "status")
    private String status;

    /**
     * RecordListEvent passes this to Integer.parseInt. Null or non-numeric text throws from there.
     */
    @c_2(a = "status_code")
    private String statusCode;

    @c_2(a = "auto_id")
    private String autoId;

    @c_2(a = "amount")
    private String amount;

    @c_2(a = "time")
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

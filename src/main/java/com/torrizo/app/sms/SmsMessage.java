/*
 * Plain holder for one SMS, namely its provider id, sender address, body text and date value,
 * which BillSmsMatcher.parseSms reads to validate, parse and stamp a bill.
 */
package com.torrizo.app.sms;

public class SmsMessage {

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    long id;
    String address;// 电话
    String body;
    long date;// 时间戳
}

/*
 * Response that carries a list of MailBillInfo bills.
 */
package com.torrizo.app.data.model.email;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.http.MailBillInfo;

import java.io.Serializable;
import java.util.List;

public class MailBillResult extends BaseResponse implements Serializable {

    private String message;

    private List<MailBillInfo> bills;

    public List<MailBillInfo> getBills() {
        return bills;
    }

    public void setBills(List<MailBillInfo> bills) {
        this.bills = bills;
    }

    /**
     * Here the time accessors read and write the message field, so getTime returns whatever
     * setTime last stored.
     */
    @Override
    public String getTime() {
        return message;
    }

    @Override
    public void setTime(String message) {
        this.message = message;
    }
}

/*
 * Response holder extending BaseResponse that carries one RepayBill and a list of them. The list
 * starts empty and has no setter, so callers fill the returned list directly.
 */
package com.torrizo.app.data.db.dao;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.repay.RepayBill;

import java.util.ArrayList;
import java.util.List;

public class ReminderListHolder extends BaseResponse {

    private RepayBill repayBill;

    private List<RepayBill> repayBills = new ArrayList<RepayBill>();

    public RepayBill getReminder() {
        return repayBill;
    }

    public void setReminder(RepayBill reminder) {
        this.repayBill = reminder;
    }

    public List<RepayBill> getReminders() {
        return repayBills;
    }

}

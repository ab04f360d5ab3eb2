/*
 * Pairs one FuyouConfig.PayChannel with the BillStatement it applies to. Both are set in the
 * constructor and read through getters, with no setters.
 */
package com.torrizo.app.repay.model;

import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.data.model.statement.BillStatement;

public class RepayItem {
    FuyouConfig.PayChannel detail;
    BillStatement bill;

    public FuyouConfig.PayChannel getDetail() {
        return detail;
    }

    public RepayItem(FuyouConfig.PayChannel detail, BillStatement bill) {
        this.detail = detail;
        this.bill = bill;
    }

    public BillStatement getBill() {
        return bill;
    }
}

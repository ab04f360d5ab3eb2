/*
 * Holds one bill's data, bank info, identifying code and suffix, flags and display rows. update
 * swaps the bill and rows and then posts this same instance on the default EventBus, so
 * subscribers see the new values.
 */
package com.torrizo.app.ubdetail.model;

import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 账单详情序列
 */
public class BillDetailModel {
    public UserBankInfo bill;
    public BankCardInfo bank;
    public String bankCode;
    public String cardSuffix;
    public boolean selected = false;
    public boolean pinned = false;
    public String name;
    public List<BillRowItem> rows;

    public void update(UserBankInfo b, List<BillRowItem> list) {
        this.bill = b;
        this.rows = list;
        EventBus.getDefault().post(this);
    }

    /**
     * Compares the concatenated code and suffix, so ("03","1234") matches a model with bankCode
     * "03" and cardSuffix "1234". A null part takes part as the text "null".
     */
    public boolean matches(String code, String suffix) {
        String own = bankCode + cardSuffix;
        String other = code + suffix;
        return own.equals(other);
    }
}

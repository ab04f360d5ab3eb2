package com.torrizo.app.jingdong.model;

import android.net.Uri;

/**
 * Schema of the local JD Baitiao bill table: one row per period of a line, keyed by the line's
 * bill id (its debt id) and the period.
 */
public class JingdongBillContract {

    public static final String TABLE_NAME = "jd_bill";

    public static final Uri contentUri = Uri.parse("content://com.torrizo.app/" + TABLE_NAME);

    public static final String ID = "id";
    public static final String BILL_ID = "bill_id";
    public static final String USER_ID = "user_id";
    public static final String PERIOD = "period";
    public static final String TOTAL_PERIOD = "total_period";
    public static final String REPAYMENT_AMOUNT = "repayment_amount";
    public static final String REPAY_DUE_DATE = "repay_due_date";
    public static final String REPAYMENT_STATUS = "repayment_status";

    public static final String createTableSql = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append(TABLE_NAME).append("(")
            .append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append(BILL_ID).append(" INTEGER DEFAULT 0,")
            .append(USER_ID).append(" INTEGER DEFAULT 0,")
            .append(PERIOD).append(" INTEGER DEFAULT 0,")
            .append(TOTAL_PERIOD).append(" INTEGER DEFAULT 0,")
            .append(REPAYMENT_AMOUNT).append(" NUMERIC DEFAULT 0,")
            .append(REPAY_DUE_DATE).append(" TEXT DEFAULT '',")
            .append(REPAYMENT_STATUS).append(" INTEGER DEFAULT 0")
            .append(")")
            .toString();
}

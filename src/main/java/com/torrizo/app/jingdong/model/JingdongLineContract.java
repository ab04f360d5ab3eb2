package com.torrizo.app.jingdong.model;

import android.net.Uri;

/**
 * Schema of the local JD Baitiao line table, one row per debt.
 */
public class JingdongLineContract {

    public static final String TABLE_NAME = "jd_line";

    public static final Uri contentUri = Uri.parse("content://com.torrizo.app/" + TABLE_NAME);

    public static final String DEBT_ID = "debt_id";
    public static final String BANK_ID = "bank_id";
    public static final String CARD_ID = "card_id";
    public static final String BILL_STATUS_TYPE = "bill_status_type";
    public static final String CURRENT_BILL_AMOUNT = "current_bill_amount";
    public static final String AMOUNT = "amount";
    public static final String AVAILABLE_LIMIT = "available_limit";
    public static final String CREDIT_LIMIT = "credit_limit";
    public static final String PAYED_AMOUNT = "payed_amount";
    public static final String REMAIN_AMOUNT = "remain_amount";
    public static final String PERIOD = "period";
    public static final String TOTAL_PERIOD = "total_period";
    public static final String REPAY_DUE_DATE = "repay_due_date";
    public static final String LAST_IMPORT_TIME = "last_import_time";
    public static final String REMAIN_DAYS = "remain_days";
    public static final String DEAL_INFO = "deal_info";
    public static final String USER_NAME = "user_name";
    public static final String IS_NEW = "is_new";

    public static final String createTableSql = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append(TABLE_NAME).append("(")
            .append(DEBT_ID).append(" INTEGER DEFAULT 0 PRIMARY KEY,")
            .append(BANK_ID).append(" INTEGER DEFAULT 0,")
            .append(CARD_ID).append(" INTEGER DEFAULT 0,")
            .append(BILL_STATUS_TYPE).append(" INTEGER DEFAULT 0,")
            .append(CURRENT_BILL_AMOUNT).append(" NUMERIC DEFAULT 0,")
            .append(AMOUNT).append(" NUMERIC DEFAULT 0,")
            .append(AVAILABLE_LIMIT).append(" NUMERIC DEFAULT 0,")
            .append(CREDIT_LIMIT).append(" NUMERIC DEFAULT 0,")
            .append(PAYED_AMOUNT).append(" NUMERIC DEFAULT 0,")
            .append(REMAIN_AMOUNT).append(" NUMERIC DEFAULT 0,")
            .append(PERIOD).append(" INTEGER DEFAULT 0,")
            .append(TOTAL_PERIOD).append(" INTEGER DEFAULT 0,")
            .append(REPAY_DUE_DATE).append(" TEXT DEFAULT '',")
            .append(LAST_IMPORT_TIME).append(" TEXT DEFAULT '',")
            .append(REMAIN_DAYS).append(" TEXT DEFAULT '',")
            .append(DEAL_INFO).append(" TEXT DEFAULT '',")
            .append(USER_NAME).append(" TEXT DEFAULT '',")
            .append(IS_NEW).append(" INTEGER DEFAULT 0")
            .append(")")
            .toString();
}

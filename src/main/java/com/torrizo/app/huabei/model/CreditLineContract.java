package com.torrizo.app.huabei.model;

import android.net.Uri;

/**
 * Schema of the local Huabei credit line table, one row per debt.
 */
public class CreditLineContract {

    public static final String TABLE_NAME = "hua_bei_line";

    public static final Uri uri = Uri.parse("content://com.torrizo.app/" + TABLE_NAME);

    public static final String DEBT_ID = "debt_id";
    public static final String BILL_ID = "bill_id";
    public static final String BANK_ID = "bank_id";
    public static final String BILL_STATUS_TYPE = "bill_status_type";
    public static final String CURRENT_BILL_AMOUNT = "current_bill_amount";
    public static final String AVAILABLE_LIMIT = "available_limit";
    public static final String CREDIT_LIMIT = "credit_limit";
    public static final String BILL_START_TIME = "bill_start_time";
    public static final String BILL_END_TIME = "bill_end_time";
    public static final String REPAY_DUE_DATE = "repay_due_date";
    public static final String LAST_IMPORT_TIME = "last_import_time";
    public static final String REMAIN_DAYS = "remain_days";
    public static final String TRUE_NAME = "true_name";
    public static final String FREE_INTEREST_DAYS = "free_interest_days";
    public static final String IS_NEW = "is_new";

    public static final String createTableSql = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append(TABLE_NAME).append("(")
            .append(DEBT_ID).append(" INTEGER DEFAULT 0 PRIMARY KEY,")
            .append(BILL_ID).append(" INTEGER DEFAULT 0,")
            .append(BANK_ID).append(" INTEGER DEFAULT 0,")
            .append(BILL_STATUS_TYPE).append(" INTEGER DEFAULT 0,")
            .append(CURRENT_BILL_AMOUNT).append(" NUMERIC DEFAULT 0,")
            .append(AVAILABLE_LIMIT).append(" NUMERIC DEFAULT 0,")
            .append(CREDIT_LIMIT).append(" NUMERIC DEFAULT 0,")
            .append(BILL_START_TIME).append(" TEXT DEFAULT '',")
            .append(BILL_END_TIME).append(" TEXT DEFAULT '',")
            .append(REPAY_DUE_DATE).append(" TEXT DEFAULT '',")
            .append(LAST_IMPORT_TIME).append(" TEXT DEFAULT '',")
            .append(REMAIN_DAYS).append(" INTEGER DEFAULT 0,")
            .append(TRUE_NAME).append(" TEXT DEFAULT '',")
            .append(FREE_INTEREST_DAYS).append(" INTEGER DEFAULT 0,")
            .append(IS_NEW).append(" INTEGER DEFAULT 0")
            .append(")")
            .toString();
}

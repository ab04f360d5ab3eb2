/*
 * Defines the column names, content URI and creation SQL for the local Huabei bill table that
 * HuabeiBillDao reads and writes.
 */
package com.torrizo.app.huabei.model;

import android.net.Uri;

public interface HuabeiBillTable {

    public static final String TABLE_NAME = "hua_bei_bill";

    /**
     * The authority in this URI is the one saveBills passes to applyBatch, so changing one means
     * changing the other.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/" + TABLE_NAME);

    public static final String BILL_ID = "bill_id";

    public static final String USER_ID = "user_id";

    public static final String BANK_ID = "bank_id";

    public static final String DEAL_LIST = "deal_list";

    public static final String BILL_END_TIME = "bill_endtime";

    public static final String BILL_MONTH = "bill_month";

    public static final String BILL_START_TIME = "bill_start_time";

    public static final String BILL_TYPE = "bill_type";

    public static final String DEBT_ID = "debit_id";

    /**
     * Part of the schema but never written by HuabeiBillDao, so rows keep the empty-string
     * default.
     */
    public static final String REPAY_DUE_DATE = "repayment_due_date";

    public static final String REPAY_AMOUNT = "repayment_amount";

    public static final String REPAY_STATUS = "repayment_status";

    /**
     * bill_id is the primary key, so each bill id has at most one row, and saveBills updates ids
     * already stored instead of inserting them. Times are stored as TEXT and amounts as NUMERIC.
     * IF NOT EXISTS turns a rerun against an existing table into a no-op.
     */
    public static final String CREATE_TABLE_SQL = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append(TABLE_NAME).append("(")
            .append(BILL_ID).append(" INTEGER DEFAULT 0").append(" PRIMARY KEY,")
            .append(USER_ID).append(" INTEGER DEFAULT 0,")
            .append(BANK_ID).append(" INTEGER DEFAULT 0,")
            .append(BILL_END_TIME).append(" TEXT DEFAULT '',")
            .append(BILL_MONTH).append(" TEXT DEFAULT '',")
            .append(BILL_START_TIME).append(" TEXT DEFAULT '',")
            .append(BILL_TYPE).append(" INTEGER DEFAULT 0,")
            .append(DEBT_ID).append(" INTEGER DEFAULT 0,")
            .append(REPAY_DUE_DATE).append(" TEXT DEFAULT '',")
            .append(REPAY_AMOUNT).append(" NUMERIC DEFAULT 0,")
            .append(REPAY_STATUS).append(" INTEGER DEFAULT 0,")
            .append(DEAL_LIST).append(" TEXT DEFAULT ''")
            .append(")")
            .toString();
}

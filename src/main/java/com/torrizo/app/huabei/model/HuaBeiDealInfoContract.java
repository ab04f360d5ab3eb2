package com.torrizo.app.huabei.model;

import android.net.Uri;

/**
 * Schema of the Huabei deal table: one row per BillSyncResponse.HuaBeiBill.DealDetail of a bill.
 */
public class HuaBeiDealInfoContract {

    public static final String TABLE_NAME = "hua_bei_deal_info";

    public static final Uri uri = Uri.parse("content://com.torrizo.app/" + TABLE_NAME);

    public static final String ID = "id";
    public static final String BILL_ID = "bill_id";
    public static final String CATEGORY_ID = "category_id";
    public static final String DEAL_AMOUNT = "deal_amount";
    public static final String DEAL_NAME = "deal_name";
    public static final String DEAL_TIME = "deal_time";

    public static final String createTableSql = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append(TABLE_NAME).append("(")
            .append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append(BILL_ID).append(" INTEGER DEFAULT 0,")
            .append(CATEGORY_ID).append(" INTEGER DEFAULT 0,")
            .append(DEAL_AMOUNT).append(" NUMERIC DEFAULT 0,")
            .append(DEAL_NAME).append(" TEXT DEFAULT '',")
            .append(DEAL_TIME).append(" TEXT DEFAULT ''")
            .append(")")
            .toString();
}

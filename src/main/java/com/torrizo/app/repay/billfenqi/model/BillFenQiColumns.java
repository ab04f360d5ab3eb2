/*
 * Defines the local SQLite table for installment bills: its name, the content URI under which the
 * app's ContentProvider exposes it, one column name per BillFenQiBill field, and the CREATE TABLE
 * statement. BillFenQiDao builds ContentValues and reads cursors through these same constants, so
 * a column renamed here changes both directions at once. Because the statement uses IF NOT EXISTS,
 * it leaves an already existing table and its schema untouched.
 */
package com.torrizo.app.repay.billfenqi.model;

import android.net.Uri;
import android.provider.BaseColumns;

public interface BillFenQiColumns extends BaseColumns {
    String TABLE_BILL_FENQI = "bill_fenqi_bills";
    /**
     * The authority in this URI is the same string BillFenQiDao passes to applyBatch; the two must
     * stay equal for batch inserts to reach this table.
     */
    Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/"
            + TABLE_BILL_FENQI);
    
    

    String COL_BANK_ID = "bank_id";
    String COL_BANK_NAME = "bank_name";
    String COL_CARD_NO = "card_no";
    String COL_CLICK_URL = "click_url";
    String COL_CURRENT_PERIOD = "current_period";
    String COL_LOGO_ICON = "logo_icon";
    /**
     * Holds the bill's productName, under the same name as its JSON key.
     */
    String COL_PRODUCT_NAME = "name";
    String COL_NEW_BALANCE = "new_balance";
    String COL_ORIGINAL_BILL_DATE = "original_bill_date";
    String COL_PERIODS = "periods";
    String COL_REPAYMENT_DUE_DATE = "repayment_due_date";
    String COL_REST_BALANCE = "rest_balance";
    String COL_STATUS = "status";
    String COL_TYPE = "type";
    String COL_UBID = "ubid";
    String COL_USER_ID = "user_id";
    String COL_USER_NAME = "user_name";
    /**
     * Holds the apply date string, which toAdModel reads for status 0 bills.
     */
    String COL_APPY_DATE = "apply_date";
    
    

    /**
     * TEXT columns default to '' and numeric ones to 0. The money columns use NUMERIC affinity and
     * are read back with getDouble. The composite primary key allows the same ubid under different
     * users, but only one row for each (user_id, ubid) pair.
     */
    public static final String CREATE_TABLE_SQL = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ").append(TABLE_BILL_FENQI)
            .append("(")
            .append(COL_BANK_ID).append(" INTEGER DEFAULT 0").append(",")
            .append(COL_BANK_NAME).append(" TEXT DEFAULT ''").append(",")
            .append(COL_CARD_NO).append(" TEXT DEFAULT ''").append(",")
            .append(COL_CLICK_URL).append(" TEXT DEFAULT ''").append(",")
            .append(COL_CURRENT_PERIOD).append(" INTEGER DEFAULT 0").append(",")
            .append(COL_LOGO_ICON).append(" TEXT DEFAULT ''").append(",")
            .append(COL_PRODUCT_NAME).append(" TEXT DEFAULT ''").append(",")
            .append(COL_NEW_BALANCE).append(" NUMERIC DEFAULT 0").append(",")
            .append(COL_ORIGINAL_BILL_DATE).append(" TEXT DEFAULT ''").append(",")
            .append(COL_PERIODS).append(" INTEGER DEFAULT 0").append(",")
            .append(COL_REPAYMENT_DUE_DATE).append(" TEXT DEFAULT ''").append(",")
            .append(COL_REST_BALANCE).append(" NUMERIC DEFAULT 0").append(",")
            .append(COL_STATUS).append(" INTEGER DEFAULT 0").append(",")
            .append(COL_TYPE).append(" TEXT DEFAULT ''").append(",")
            .append(COL_UBID).append(" INTEGER DEFAULT 0").append(",")
            .append(COL_USER_ID).append(" INTEGER DEFAULT 0").append(",")
            .append(COL_USER_NAME).append(" TEXT DEFAULT ''").append(",")
            .append(COL_APPY_DATE).append(" TEXT DEFAULT ''").append(",")
            .append("PRIMARY KEY ").append("(")
            .append(COL_USER_ID).append(",")
            .append(COL_UBID).append(")")
            .append(")")
            .toString();
}

/*
 * Defines the SQLite table of bill return records: the column-name constants, the CREATE statement
 * built from them, and the content URI used to address the rows. Code that reads or writes this
 * table should go through these constants so that queries and the schema name the same columns.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface BillReturnTable extends BaseColumns {
    static final String TABLE_NAME = "BillReturn";

    static final String AUTO_ID = "auto_id";
    static final String USER_ID = "user_id";
    static final String BILL_ID = "bill_id";
    static final String UB_ID = "ub_id";
    static final String RETURN_STATE = "return_state";
    static final String RETURN_TYPE = "return_type";
    static final String RETURN_AMOUNT = "return_amount";
    static final String RETURN_DATE = "return_date";
    static final String CREATE_TIME = "create_time";
    static final String MODIFY_TIME = "modify_time";
    static final String SYNC_STATUS = "sync_status";
    static final String RETURN_TYPE_NAME = "return_type_name";
    static final String RETURN_TYPE_IMG = "return_type_img";
    static final String RETURN_TYPE_REMARK = "return_type_remark";
    static final String TRADE_NO = "trade_no";
    static final String LOCAL_ID = "local_id";
    static final String IS_DELETE = "is_delete";

    /**
     * IF NOT EXISTS makes this statement do nothing on a database that already has the table, so a
     * column added here will not reach an existing database through this string alone. Integer
     * columns default to 0 and text columns to an empty string, so a row inserted with only some
     * values never reads back NULL for the others. return_amount is stored as TEXT, not as a
     * number.
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + AUTO_ID
            + " INTEGER DEFAULT 0," + USER_ID + " INTEGER DEFAULT 0,"
            + BILL_ID + " INTEGER DEFAULT 0," + UB_ID
            + " INTEGER DEFAULT 0," + RETURN_STATE
            + " INTEGER DEFAULT 0," + RETURN_TYPE + " INTEGER DEFAULT 0,"
            + RETURN_AMOUNT + " TEXT DEFAULT ''," + RETURN_DATE
            + " TEXT DEFAULT ''," + CREATE_TIME + " TEXT DEFAULT ''," + MODIFY_TIME
            + " TEXT DEFAULT ''," + SYNC_STATUS + " TEXT DEFAULT ''," + RETURN_TYPE_NAME
            + " TEXT DEFAULT ''," + RETURN_TYPE_IMG + " TEXT DEFAULT ''," + RETURN_TYPE_REMARK
            + " TEXT DEFAULT ''," + TRADE_NO + " TEXT DEFAULT ''," + LOCAL_ID
            + " TEXT DEFAULT ''," + IS_DELETE
            + " INTEGER DEFAULT 0" + ")";

    /**
     * Content URI for this table. Its last path segment, billreturn, does not match TABLE_NAME
     * BillReturn, so code that maps URIs to tables cannot derive one name from the other.
     */
    static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/"
            + "billreturn");
}

/*
 * Defines the SQLite table of empty-bill alert rows. Each row ties an alert to a bill, a mail
 * source and a bank, counts its notifications, and records several times and a due date. Unlike
 * most sibling tables, it builds CREATE_SQL with a StringBuffer.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface EmptyBillAlertTable extends  BaseColumns {

    static final String TABLE_NAME = "EmptyBillAlert" ;

    static final String BILL_ID = "bill_id" ;

    static final String UB_ID = "ub_id" ;

    static final String OUT_BILL_ID = "out_bill_id" ;

    static final String FROM_MAIL = "from_mail" ;

    static final String BANK_ID = "bank_id" ;

    static final String FROM_BANK = "from_bank" ;

    /**
     * notify_times is TEXT with an empty default, while notify_counts is INTEGER defaulting to 0.
     * A freshly inserted alert therefore starts with a count of 0 and an empty notify_times
     * string.
     */
    static final String NOTIFY_TIMES = "notify_times" ;

    static final String NOTIFY_COUNTS = "notify_counts" ;

    static final String CREATE_TIME = "create_time" ;

    static final String BILL_TIME = "bill_time" ;

    static final String PRECISE_TIME = "precise_time" ;

    static final String REQUEST_CODE = "request_code" ;

    static final String DUE_DATE = "due_date" ;

    static final String LAST_NUMS = "last_nums" ;

    /**
     * The append chain runs once when the interface is initialised, and the resulting String stays
     * constant afterwards. The separators alternate between ", " and " ,", which SQLite treats
     * alike because it ignores whitespace between tokens. from_bank is INTEGER while from_mail is
     * TEXT, and request_code and every time column are TEXT with empty defaults.
     */
    static final String CREATE_SQL = new StringBuffer("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append("(")
                                        .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                                        .append(BILL_ID).append(" INTEGER DEFAULT 0, ")
                                        .append(UB_ID).append(" INTEGER DEFAULT 0, ")
                                        .append(OUT_BILL_ID).append(" INTEGER DEFAULT 0, ")
                                        .append(FROM_MAIL).append(" TEXT DEFAULT '', ")
                                        .append(BANK_ID).append(" INTEGER DEFAULT 0, ")
                                        .append(FROM_BANK).append(" INTEGER DEFAULT 0, ")
                                        .append(NOTIFY_TIMES).append(" TEXT DEFAULT '', ")
                                        .append(NOTIFY_COUNTS).append(" INTEGER DEFAULT 0, ")
                                        .append(CREATE_TIME).append(" TEXT DEFAULT '' ,")
                                        .append(BILL_TIME).append(" TEXT DEFAULT '' ,")
                                        .append(PRECISE_TIME).append(" TEXT DEFAULT '' ,")
                                        .append(REQUEST_CODE).append(" TEXT DEFAULT '' ,")
                                        .append(DUE_DATE).append(" TEXT DEFAULT '' ,")
                                        .append(LAST_NUMS).append(" TEXT DEFAULT '' )").toString();

    /**
     * URI for content-resolver calls on this table, with path segment empty_bill_alert.
     */
    static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/empty_bill_alert");

}

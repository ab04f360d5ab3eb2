/*
 * Describes the SQLite table of card bills, one row per bill, keyed locally by _id. Each row
 * carries outside ids, statement dates, limits, charges, balances, points and sync fields. The
 * column constants, CREATE_SQL and CONTENT_URI belong together, so that inserts, queries and the
 * table definition all name the same columns.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface BillTable extends BaseColumns {

    static final String TABLE_NAME = "Bill";

    static final String BANK_ID = "bank_id";
    static final String BILL_ID = "bill_id";
    static final String USER_ID = "user_id";
    static final String MAIL_ID = "mail_id";
    static final String BILL_START_DATE = "bill_start_date";
    static final String BILL_DATE = "bill_date";
    static final String NAME_ON_CARD = "name_on_card";
    static final String PAYMENT_DUE_DATE = "payment_due_date";
    static final String CREDIT_LIMIT = "credit_limit";
    static final String CASH_LIMIT = "cash_limit";
    static final String NEW_CHARGES = "new_charges";
    /**
     * Columns prefixed USD_ are separate INTEGER columns alongside their unprefixed counterparts,
     * so each figure is written and read on its own.
     */
    static final String USD_NEW_CHARGES = "usd_new_charges";
    static final String MIN_PAYMENT = "min_payment";
    static final String USD_MIN_PAYMENT = "usd_min_payment";
    static final String NEW_BALANCE = "new_balance";
    static final String USD_NEW_BALANCE = "usd_new_balance";
    static final String ADJUSTMENT = "adjustment";
    static final String INTEREST = "interest";
    static final String INTEGRAL = "integral";
    static final String INTEGRAL_VALID_UNTIL = "integral_valid_until";
    static final String INTEGRAL_VALID_DATE = "integral_valid_date";
    static final String LAST_BALANCE = "last_balance";
    static final String LAST_PAYMENT = "last_payment";
    static final String IS_RETURN = "is_return";
    static final String CARD_NUMS = "card_nums";
    static final String UB_ID = "ub_id";
    static final String MAIL_SENDER = "mail_sender";
    static final String LAST_MODIFY_TIME = "last_modify_time";
    static final String RETURN_AMOUNT = "return_amount";
    static final String CREATE_TIME = "create_time";
    static final String SYNC_STATUS = "sync_status";
    /**
     * out_bill_id is TEXT here, whereas EmptyBillAlertTable declares a column of the same name as
     * INTEGER. Joins or comparisons between the two go through SQLite type affinity.
     */
    static final String OUT_BILL_ID = "out_bill_id";
    static final String CURRENCY_TYPE = "currency_type";

    /**
     * Every column has a default, 0 for INTEGER and an empty string for TEXT, so rows inserted
     * with partial values read back without NULLs. Money and limit columns are INTEGER while dates
     * and times are TEXT. Date comparisons in queries are therefore string comparisons, and they
     * only order correctly if the stored format sorts lexically.
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + BANK_ID
            + " INTEGER DEFAULT 0," + BILL_ID + " INTEGER DEFAULT 0," + USER_ID
            + " INTEGER DEFAULT 0," + MAIL_ID + " INTEGER DEFAULT 0,"
            + BILL_START_DATE + " TEXT DEFAULT '',"
            + BILL_DATE + " TEXT DEFAULT '',"
            + NAME_ON_CARD + " TEXT DEFAULT '',"
            + PAYMENT_DUE_DATE + " TEXT DEFAULT '',"
            + CREDIT_LIMIT + " INTEGER DEFAULT 0,"
            + CASH_LIMIT + " INTEGER DEFAULT 0,"
            + NEW_CHARGES + " INTEGER DEFAULT 0,"
            + USD_NEW_CHARGES + " INTEGER DEFAULT 0,"
            + MIN_PAYMENT + " INTEGER DEFAULT 0,"
            + USD_MIN_PAYMENT + " INTEGER DEFAULT 0,"
            + NEW_BALANCE + " INTEGER DEFAULT 0,"
            + USD_NEW_BALANCE + " INTEGER DEFAULT 0,"
            + ADJUSTMENT + " INTEGER DEFAULT 0,"
            + INTEREST + " INTEGER DEFAULT 0,"
            + INTEGRAL + " INTEGER DEFAULT 0,"
            + INTEGRAL_VALID_UNTIL + " INTEGER DEFAULT 0,"
            + INTEGRAL_VALID_DATE + " TEXT DEFAULT '',"
            + LAST_BALANCE + " INTEGER DEFAULT 0,"
            + LAST_PAYMENT + " INTEGER DEFAULT 0,"
            + IS_RETURN + " INTEGER DEFAULT 0,"
            + CARD_NUMS + " TEXT DEFAULT '',"
            + UB_ID + " INTEGER DEFAULT 0,"
            + MAIL_SENDER + " TEXT DEFAULT '',"
            + LAST_MODIFY_TIME + " TEXT DEFAULT '',"
            + RETURN_AMOUNT + " INTEGER DEFAULT 0,"
            + CREATE_TIME + " TEXT DEFAULT '',"
            + SYNC_STATUS + " TEXT DEFAULT '',"
            + OUT_BILL_ID + " TEXT DEFAULT '',"
            + CURRENCY_TYPE
            + " INTEGER DEFAULT 0"
            + ")";

    /**
     * URI addressing this table. Its path segment, bill, is lower case, while TABLE_NAME is Bill.
     */
    static final Uri CONTENT_URI = Uri
            .parse("content://com.torrizo.app/bill");
}

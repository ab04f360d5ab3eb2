/*
 * Creates the PaymentMoney table and exposes its content URI. Each row holds a user_id, the
 * integers reward, remain and warn, and a time string.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 还款赏金table
 */
public class PaymentMoneyTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/payment_money");

    /**
     * user_id is TEXT here. reward, remain and warn default to 0, so an insert that names only
     * user_id yields zero amounts and an empty time.
     */
    public static final String CREATE_SQL = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append("PaymentMoney")
            .append("(")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append("user_id").append(" TEXT DEFAULT '',")
            .append("reward").append(" INTEGER DEFAULT 0,")
            .append("remain").append(" INTEGER DEFAULT 0,")
            .append("warn").append(" INTEGER DEFAULT 0,")
            .append("time").append(" TEXT DEFAULT ''")
            .append(")").toString();
}

/*
 * Creates the RepaymentDebtCard table and provides its URI. Each row stores, per user, an id card
 * value, a mobile value and a full card number.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 还款请还欠卡
 */
public class RepaymentDebtCardTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/repayment_debt_card");

    /**
     * Shares the column name card_full_num with RepaymentCreditCard. Every column is TEXT
     * defaulting to an empty string, so digit strings keep their leading zeros.
     */
    public static final String CREATE_SQL = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append("RepaymentDebtCard")
            .append("(")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append("user_id").append(" TEXT DEFAULT '',")
            .append("id_card").append(" TEXT DEFAULT '',")
            .append("mobile").append(" TEXT DEFAULT '',")
            .append("card_full_num").append(" TEXT DEFAULT ''")
            .append(")").toString();
}

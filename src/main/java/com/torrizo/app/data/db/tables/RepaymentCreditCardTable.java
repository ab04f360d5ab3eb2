/*
 * Creates the RepaymentCreditCard table, storing a name on card and a full card number per user,
 * and gives its URI.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 还款我的信用卡table
 */
public class RepaymentCreditCardTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/repayment_credit_card");

    /**
     * All three data columns are TEXT with empty-string defaults, so digit strings written as text
     * keep their leading zeros.
     */
    public static final String CREATE_SQL = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append("RepaymentCreditCard")
            .append("(")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append("user_id").append(" TEXT DEFAULT '',")
            .append("card_on_name").append(" TEXT DEFAULT '',")
            .append("card_full_num").append(" TEXT DEFAULT ''")
            .append(")").toString();
}

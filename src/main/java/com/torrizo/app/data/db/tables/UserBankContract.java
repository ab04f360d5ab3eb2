/*
 * Names the UserBank table, its content URI and its columns, and builds the statement that creates
 * the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 用户银行账户 ========================================*/
public interface UserBankContract extends BaseColumns {
    final String tableName = "UserBank";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/userbank");
    final String _id = "_id";
    final String user_id = "user_id";
    final String bank_id = "bank_id";
    final String bank_name = "bank_name";
    final String name_on_bill = "name_on_bill";
    final String last_modify_time = "last_modify_time";
    final String credit_limit = "credit_limit";
    final String cash_limit = "cash_limit";
    final String bill_data = "bill_data";
    final String bind_email = "bind_email";
    final String auto_return_card = "auto_return_card";
    final String last_bill_date = "last_bill_date";
    final String status = "status";
    /**
     * Holds the column name ub_id, which UserCardContract also uses for its user_bank_id field.
     */
    final String ub_id = "ub_id";
    final String bank_type = "bank_type";
    final String last_bill_id = "last_bill_id";
    final String last_bill_due_date = "last_bill_due_date";

    /**
     * Integer columns default to 0: user_id, bank_id, credit_limit, cash_limit, status, ub_id,
     * bank_type and last_bill_id. Text columns default to '', including every date column, so
     * dates are compared as strings. The limits have INTEGER affinity, so a value such as 1500.5
     * that cannot convert exactly stays REAL.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(user_id).append(" INTEGER DEFAULT 0,").append(bank_id).append(" INTEGER DEFAULT 0,").append(bank_name)
            .append(" TEXT DEFAULT '',").append(name_on_bill).append(" TEXT DEFAULT '',").append(last_modify_time)
            .append(" TEXT DEFAULT '',").append(credit_limit).append(" INTEGER DEFAULT 0,").append(cash_limit)
            .append(" INTEGER DEFAULT 0,").append(bill_data).append(" TEXT DEFAULT '',").append(bind_email)
            .append(" TEXT DEFAULT '',").append(auto_return_card).append(" TEXT DEFAULT '',").append(last_bill_date)
            .append(" TEXT DEFAULT '',").append(status).append(" INTEGER DEFAULT 0,").append(ub_id)
            .append(" INTEGER DEFAULT 0,").append(bank_type).append(" INTEGER DEFAULT 0,").append(last_bill_id)
            .append(" INTEGER DEFAULT 0,").append(last_bill_due_date).append(" TEXT DEFAULT ''").append(")").toString();
}

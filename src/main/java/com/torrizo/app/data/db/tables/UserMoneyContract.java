/*
 * Names the user_money table, its content URI and its columns, and builds the statement that
 * creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 用户钱 ========================================*/
public interface UserMoneyContract extends BaseColumns {
    /**
     * Lower case with an underscore, unlike the other table names.
     */
    final String tableName = "user_money";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/usermoney");
    final String _id = "_id";
    final String type = "type";
    /**
     * The field money holds the column name amount.
     */
    final String money = "amount";
    final String url = "url";

    /**
     * type, amount and url are TEXT with no default, so amount comes back as a string and an
     * omitted column is NULL.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(type).append(" TEXT,").append(money).append(" TEXT,").append(url).append(" TEXT").append(")").toString();
}

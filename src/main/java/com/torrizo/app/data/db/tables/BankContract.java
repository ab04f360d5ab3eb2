/*
 * Names the Bank table, its content URI and its columns, and builds the statement that creates the
 * table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 银行表 ========================================*/
public interface BankContract extends BaseColumns {
    final String tableName = "Bank";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/bank");
    final String _id = "_id";
    final String bank_id = "bank_id";
    final String bank_name = "bank_name";
    final String simple_name = "simple_name";
    final String full_name = "full_name";
    final String logo = "logo";
    final String short_tel = "short_tel";
    final String long_tel = "long_tel";
    final String bank_type = "bank_type";
    final String logo_card = "logo_card";
    final String color_ranger = "color_ranger";
    final String deleteTime = "delete_time";
    /**
     * The stored column name is the string value, which differs from the field name, so queries
     * should reference this constant rather than retype the name.
     */
    final String maxFreePeriod = "max_free_peirod";
    /**
     * An INTEGER column, so ORDER BY order_index sorts numerically.
     */
    final String orderIndex = "order_index";
    final String pointMall = "point_mall";

    /**
     * No column here has a DEFAULT, so any column left out of an insert is NULL. bank_id, max free
     * period and order_index are INTEGER; all the other columns are TEXT.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
            .append(_id).append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append(bank_id).append(" INTEGER,").append(bank_name)
            .append(" TEXT,").append(simple_name).append(" TEXT,").append(full_name).append(" TEXT,").append(logo)
            .append(" TEXT,").append(short_tel).append(" TEXT,").append(long_tel).append(" TEXT,").append(bank_type)
            .append(" TEXT,").append(logo_card).append(" TEXT,").append(color_ranger).append(" TEXT,")
            .append(deleteTime).append(" TEXT,").append(maxFreePeriod).append(" INTEGER,").append(orderIndex)
            .append(" INTEGER,").append(pointMall).append(" TEXT").append(")").toString();
}

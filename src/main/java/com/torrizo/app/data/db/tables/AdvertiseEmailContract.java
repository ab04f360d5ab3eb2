/*
 * Names the AdvertiseEmail table, its content URI under authority com.torrizo.app and its columns,
 * and builds the SQL that creates the table.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 广告邮箱 ========================================*/
public interface AdvertiseEmailContract extends BaseColumns {
    final String tableName = "AdvertiseEmail";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/advertise_email");

    final String _id = "_id";
    final String column_user_id = "user_id";
    final String column_address = "address";

    /**
     * Yields CREATE TABLE IF NOT EXISTS AdvertiseEmail(_id INTEGER PRIMARY KEY
     * AUTOINCREMENT,user_id TEXT DEFAULT '',address TEXT DEFAULT ''). A row inserted without
     * user_id or address gets empty strings in those columns.
     */
    final String SQL_CREATE_TABLE = new StringBuffer("CREATE TABLE IF NOT EXISTS ")
            .append(tableName).append("(")
            .append(_id).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(column_user_id).append(" TEXT DEFAULT '',")
            .append(column_address).append(" TEXT DEFAULT ''")
            .append(")")
            .toString();
}

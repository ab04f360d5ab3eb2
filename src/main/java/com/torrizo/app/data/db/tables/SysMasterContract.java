/*
 * Names the SysMaster table, its content URI and its type, user, name and value columns, and
 * builds the statement that creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 系統注册表 ========================================*/
public interface SysMasterContract extends BaseColumns {
    final String tableName = "SysMaster";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/sysmaster");
    final String _id = "_id";
    final String column_type = "type";// register type
    final String column_user_id = "user_id";// register for which account
    final String column_name = "name";// sub type
    final String column_val = "val";// value

    /**
     * user_id is INTEGER defaulting to 0; type, name and val are TEXT defaulting to ''. No UNIQUE
     * constraint is declared, so the table does not stop two rows from sharing the same type,
     * user_id and name.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(column_type).append(" TEXT DEFAULT '',").append(column_user_id).append(" INTEGER DEFAULT 0,").append(column_name)
            .append(" TEXT DEFAULT '',").append(column_val).append(" TEXT DEFAULT ''").append(")").toString();
}

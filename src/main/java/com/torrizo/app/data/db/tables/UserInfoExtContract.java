/*
 * Names the UserInfoExt table, its content URI and its per-user settings columns, and builds the
 * statement that creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 用户额外信息表 ========================================*/
public interface UserInfoExtContract extends BaseColumns {
    final String tableName = "UserInfoExt";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/userinfoext");
    final String _id = "_id";
    final String user_id = "user_id";
    final String no_push_in_night = "no_push_in_night";
    final String private_info = "private_info";

    /**
     * no_push_in_night is INTEGER defaulting to 0, and private_info is TEXT defaulting to ''.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(user_id).append(" INTEGER DEFAULT 0,").append(no_push_in_night).append(" INTEGER DEFAULT 0,")
            .append(private_info).append(" TEXT DEFAULT ''").append(")").toString();
}

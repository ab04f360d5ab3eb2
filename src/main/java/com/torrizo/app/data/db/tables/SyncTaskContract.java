/*
 * Names the SyncTask table, its content URI and its task, key and value columns, and builds the
 * statement that creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 同步任务 ========================================*/
public interface SyncTaskContract extends BaseColumns {
    final String tableName = "SyncTask";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/sync_task");
    final String _id = "_id";
    final String column_task = "task";// 任务名称
    final String column_key = "key";
    final String column_val = "val";
    final String column_val2 = "val2";
    final String column_last_check_time = "last_check_time";

    /**
     * Every column except _id is TEXT defaulting to ''. last_check_time is text too, so any time
     * stored there is compared as a string in SQL.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(column_task).append(" TEXT DEFAULT '',").append(column_key).append(" TEXT DEFAULT '',").append(column_val)
            .append(" TEXT DEFAULT '',").append(column_val2).append(" TEXT DEFAULT '',").append(column_last_check_time)
            .append(" TEXT DEFAULT ''").append(")").toString();
}

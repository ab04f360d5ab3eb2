/*
 * Names the Announcement table, its content URI and its columns, and builds the statement that
 * creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 公告 ========================================*/
public interface AnnouncementContract extends BaseColumns {
    final String tableName = "Announcement";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/announcement");
    /**
     * Same value as the _ID inherited from BaseColumns.
     */
    final String _id = "_id";
    final String auto_id = "auto_id";
    final String target_plat = "target_plat";// plat
    final String app_id = "app_id";
    final String column_message = "message";// 公告内容
    final String end_time = "end_time";// 截止时间
    final String position = "position";
    final String column_status = "status";

    /**
     * auto_id, target_plat, app_id, position and status are INTEGER columns defaulting to 0.
     * message and end_time are TEXT columns defaulting to ''. Because end_time is TEXT, SQL
     * comparisons on it are string comparisons.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(auto_id).append(" INTEGER DEFAULT 0,").append(target_plat).append(" INTEGER DEFAULT 0,").append(app_id)
            .append(" INTEGER DEFAULT 0,").append(column_message).append(" TEXT DEFAULT '',").append(end_time)
            .append(" TEXT DEFAULT '',").append(position).append(" INTEGER DEFAULT 0,").append(column_status)
            .append(" INTEGER DEFAULT 0").append(")").toString();
}

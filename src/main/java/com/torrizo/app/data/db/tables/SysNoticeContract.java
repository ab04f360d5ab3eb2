/*
 * Names the SysNotice table, its content URI and its columns, and builds the statement that
 * creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 系统通知 ========================================*/
public interface SysNoticeContract extends BaseColumns {
    final String tableName = "SysNotice";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/sys_notice");
    final String _id = "_id";
    final String auto_id = "auto_id";
    final String app_id = "app_id";
    final String plat = "plat";
    final String title = "title";
    final String content = "content";
    final String create_time = "create_time";
    final String expire_time = "expire_time";
    final String last_modify_time = "last_modify_time";
    final String notice_type = "notice_type";
    final String icon = "icon";
    final String status = "status";
    /**
     * An INTEGER column defaulting to 0, so a newly inserted notice has is_read 0 until it is
     * updated.
     */
    final String is_read = "is_read";
    final String photo_url = "photo_url";//url
    final String category = "category";
    final String is_click = "is_click";// 1表示内容点击过了

    /**
     * photo_url is the only column with no default, so it is NULL when an insert omits it.
     * auto_id, app_id, is_read, category and is_click default to 0, and the rest default to ''.
     * status is TEXT in this table.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(auto_id).append(" INTEGER DEFAULT 0,").append(app_id).append(" INTEGER DEFAULT 0,").append(plat)
            .append(" TEXT DEFAULT '',").append(title).append(" TEXT DEFAULT '',").append(content).append(" TEXT DEFAULT '',")
            .append(create_time).append(" TEXT DEFAULT '',").append(expire_time).append(" TEXT DEFAULT '',")
            .append(last_modify_time).append(" TEXT DEFAULT '',").append(notice_type).append(" TEXT DEFAULT '',")
            .append(icon).append(" TEXT DEFAULT '',").append(status).append(" TEXT DEFAULT '',").append(is_read)
            .append(" INTEGER DEFAULT 0,").append(photo_url).append(" TEXT,").append(category).append(" INTEGER DEFAULT 0,")
            .append(is_click).append(" INTEGER DEFAULT 0").append(")").toString();
}

/*
 * Defines the AdvertiseImage table: its name, content URI and column names, plus the CREATE TABLE
 * statement built from them once, when the interface is initialized.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 广告图片 ========================================*/
public interface AdvertiseImageContract extends BaseColumns {
    final String tableName = "AdvertiseImage";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/advertise_image");
    final String column_name = "name";        // 名字
    /**
     * The stored column name is autoId, the string value, not the field name.
     */
    final String column_auto_id = "autoId";    // autoid
    final String column_image_url = "image_url";// 图片url
    final String column_link_url = "link_url";// 链接url
    final String column_last_time = "last_time";// 最后记录生成时间
    final String column_status = "status";    // 状态
    final String column_type = "type";        // 图片类型
    final String pic_local_path = "pic_local_path";// 本地文件目录

    /**
     * Uses _ID inherited from BaseColumns, whose value is _id. Every column has a default: text
     * columns get '' and status and type get 0, so an insert that sets only name still yields a
     * complete row. IF NOT EXISTS leaves an existing table as it is and adds none of the columns
     * it lacks.
     */
    final String SQL_CREATE_TABLE = new StringBuffer("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_ID)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT, ").append(column_name).append(" TEXT DEFAULT '', ").append(column_auto_id)
            .append(" TEXT DEFAULT '', ").append(column_image_url).append(" TEXT DEFAULT '', ").append(column_link_url)
            .append(" TEXT DEFAULT '', ").append(column_last_time).append(" TEXT DEFAULT '', ").append(column_status)
            .append(" INTEGER DEFAULT 0, ").append(column_type).append(" INTEGER DEFAULT 0, ").append(pic_local_path)
            .append(" TEXT DEFAULT '' )").toString();
}

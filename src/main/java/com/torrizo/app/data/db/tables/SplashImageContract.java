/*
 * Names the SplashImage table, its content URI and its columns, and builds the statement that
 * creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 闪屏 ========================================*/
public interface SplashImageContract extends BaseColumns {
    /**
     * Named TABLE_NAME here, while the other contracts use tableName.
     */
    final String TABLE_NAME = "SplashImage";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/splash_image");

    final String column_auto_id = "auto_id";
    final String column_name = "name";
    final String column_pix_address = "picture";
    final String column_status = "status";
    /**
     * Start and expiry dates and the start and end hours are all TEXT columns, so range checks on
     * them in SQL compare strings.
     */
    final String column_start_date = "start";
    final String column_expire_date = "expired";
    final String column_start_hour = "start_hour";
    final String column_end_hour = "end_hour";
    final String pic_local_path = "pic_local_path";// 本地文件目录
    final String column_ad_url = "ad_url";//广告url
    final String column_splash_showtime = "splash_showtime";// 广告开屏时间
    final String column_level = "level";//广告的等级
    final String column_action_code = "action_code";// 点击广告响应的动作
    final String column_skip = "skip";// 是否包含跳过

    /**
     * Declared without final, but interface fields are implicitly public static final, so this is
     * a constant like the others. status defaults to 1, so a row inserted without a status gets 1.
     * action_code and skip default to 0, and every other column defaults to ''. level is TEXT, so
     * ordering by it sorts strings: "10" comes before "2".
     */
    String SQL_CREATE_TABLE = new StringBuffer("CREATE TABLE IF NOT EXISTS ")
            .append(TABLE_NAME)
            .append("(")
            .append(_ID)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
            .append(column_auto_id)
            .append(" INTEGER DEFAULT 0, ")
            .append(column_name)
            .append(" TEXT DEFAULT '', ")
            .append(column_pix_address)
            .append(" TEXT DEFAULT '', ")
            .append(column_status)
            .append(" INTEGER DEFAULT 1, ")
            .append(column_start_date)
            .append(" TEXT DEFAULT '', ")
            .append(column_expire_date)
            .append(" TEXT DEFAULT '', ")
            .append(column_start_hour)
            .append(" TEXT DEFAULT '', ")
            .append(column_end_hour)
            .append(" TEXT DEFAULT '', ")
            .append(pic_local_path)
            .append(" TEXT DEFAULT '', ")
            .append(column_ad_url)
            .append(" TEXT DEFAULT '', ")
            .append(column_splash_showtime)
            .append(" TEXT DEFAULT '', ")
            .append(column_level)
            .append(" TEXT DEFAULT '', ")
            .append(column_action_code)
            .append(" INTEGER DEFAULT 0, ")
            .append(column_skip)
            .append(" INTEGER DEFAULT 0 ")
            .append(")")
            .toString();
}

/*
 * Declares the schema of the hot_new table and the URI used to reach it. Each row holds a titled
 * item with action, message type, status, image, target and timing fields.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public class HotNewTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/hot_new");

    /**
     * There is no TABLE_NAME or column constant. The table name hot_new and every column name are
     * literals inside this builder, so other code must spell them the same way. No column has a
     * DEFAULT, so omitted ones are NULL.
     */
    public static final String CREATE_SQL = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ")
            .append("hot_new").append("(")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append("autoid").append(" INTEGER,")
            .append("title").append(" TEXT,")
            .append("is_hot").append(" INTEGER,")
            .append("action_type").append(" INTEGER,")
            .append("msg_type").append(" INTEGER,")
            .append("action_value").append(" TEXT,")
            .append("status").append(" INTEGER,")
            .append("img_url").append(" TEXT,")
            .append("target").append(" TEXT,")
            .append("read_time").append(" TEXT,")
            .append("last_modify_time").append(" TEXT,")
            .append("create_time").append(" TEXT")
            .append(")").toString();
}

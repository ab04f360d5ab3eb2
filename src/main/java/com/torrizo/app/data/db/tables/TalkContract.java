/*
 * Names the Talk table, its content URI and its columns, and builds the statement that creates the
 * table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 说说 ========================================*/
public interface TalkContract extends BaseColumns {
    final String tableName = "Talk";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/talk");

    final String _id = "_id";
    final String auto_id = "auto_id";
    final String column_message = "message";
    final String column_to_id = "to_id";
    final String column_topic_id = "topic_id";
    final String creater_id = "creater_id";
    final String pushed = "pushed";
    final String sync_status = "sync_status";
    final String local_id = "local_id";
    final String create_time = "create_time";

    /**
     * auto_id and pushed default to 0. Every other column is TEXT with no default, so an insert
     * that omits one stores NULL. local_id and sync_status are TEXT, so numbers stored in them
     * come back as strings.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(auto_id).append(" INTEGER DEFAULT 0,").append(column_message).append(" TEXT,").append(column_to_id)
            .append(" TEXT,").append(column_topic_id).append(" TEXT,").append(creater_id).append(" TEXT,").append(pushed)
            .append(" INTEGER DEFAULT 0,").append(sync_status).append(" TEXT,").append(local_id).append(" TEXT,").append(create_time)
            .append(" TEXT").append(")").toString();
}

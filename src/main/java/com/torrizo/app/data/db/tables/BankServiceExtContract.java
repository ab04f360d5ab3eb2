/*
 * Names the BankServiceExt table, its content URI and its columns, and builds the statement that
 * creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 银行服务表 ========================================*/
public interface BankServiceExtContract extends BaseColumns {
    final String tableName = "BankServiceExt";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/bank_service");
    final String _id = "_id";
    final String auto_id = "auto_id";
    final String bank_id = "bank_id";
    final String service_content = "service_content";
    final String service_type = "service_type";
    /**
     * An INTEGER column defaulting to 0, so rows inserted without it sort first when ordered
     * ascending on ord.
     */
    final String ord = "ord";

    /**
     * auto_id, bank_id and ord default to 0, and service_type defaults to ''. The field name
     * service_type is also used as the column name.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
            .append(_id).append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append(auto_id).append(" INTEGER DEFAULT 0,")
            .append(bank_id).append(" INTEGER DEFAULT 0,").append(service_content).append(" SERVICE_TYPE DEFAULT '',")
            .append(service_type).append(" TEXT DEFAULT '',").append(ord).append(" INTEGER DEFAULT 0").append(")")
            .toString();
}

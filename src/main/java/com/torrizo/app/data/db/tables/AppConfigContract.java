/*
 * Names the AppConfig table, its content URI and its text columns, and builds the statement that
 * creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== app 配置 ========================================*/
public interface AppConfigContract extends BaseColumns {
    final String tableName = "AppConfig";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/app_config");
    final String _id = "_id";
    final String CustSvcTelTitle = "CustSvcTelTitle";
    final String CustSvcTel = "CustSvcTel";
    final String W1PaidRecharge = "W1PaidRecharge";
    /**
     * The stored column is FuyouAlertMsgByForeign, the string value, which differs from the field
     * name.
     */
    final String FuyouAlertMsgByForeignCard = "FuyouAlertMsgByForeign";

    /**
     * All four config columns are TEXT with '' as their default.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
            .append(_id).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")// _id, PK
            .append(CustSvcTelTitle).append(" TEXT DEFAULT '',").append(CustSvcTel).append(" TEXT DEFAULT '' ,")
            .append(W1PaidRecharge).append(" TEXT DEFAULT '' ,").append(FuyouAlertMsgByForeignCard)
            .append(" TEXT DEFAULT ''").append(")").toString();
}

/*
 * Names the AppRepayInfo table, its content URI and its columns, and builds the statement that
 * creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 还款信息 ========================================*/
public interface AppRepayInfoContract extends BaseColumns {
    final String tableName = "AppRepayInfo";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/app_repay_info");
    final String _id = "_id";
    /**
     * The constants are snake_case, but the column names they hold are camelCase strings such as
     * autoId; SQL must use the string values.
     */
    final String column_auto_id = "autoId";
    final String column_repay_icon = "repayIcon";
    final String column_repay_name = "repayName";
    final String column_repay_alert_desc = "repayAlertDesc";
    final String column_repay_alert_desc_color = "repayAlertDescColor";
    final String column_repay_list_desc = "repayListDesc";
    final String column_repay_list_desc_color = "repayListDescColor";
    /**
     * repayRank is a TEXT column, so ORDER BY on it sorts as strings: "10" comes before "9".
     */
    final String column_repay_rank = "repayRank";
    final String column_support_manual_bill = "supportManualBill";
    final String column_repay_way_type = "repayWayType";
    final String column_repay_way_tag = "repayWayTag";

    /**
     * Apart from the autoincrement _id, every column is TEXT defaulting to ''. This holds even for
     * supportManualBill and repayWayType, so those values are read back as strings.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
            .append(_id).append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append(column_auto_id).append(" TEXT DEFAULT '',")
            .append(column_repay_icon).append(" TEXT DEFAULT '',").append(column_repay_name).append(" TEXT DEFAULT '' ,")
            .append(column_repay_alert_desc).append(" TEXT DEFAULT '' ,").append(column_repay_alert_desc_color)
            .append(" TEXT DEFAULT '',").append(column_repay_list_desc).append(" TEXT DEFAULT '',")
            .append(column_repay_list_desc_color).append(" TEXT DEFAULT '',").append(column_repay_rank)
            .append(" TEXT DEFAULT '',").append(column_support_manual_bill).append(" TEXT DEFAULT '',")
            .append(column_repay_way_type).append(" TEXT DEFAULT '',").append(column_repay_way_tag)
            .append(" TEXT DEFAULT ''").append(")").toString();
}

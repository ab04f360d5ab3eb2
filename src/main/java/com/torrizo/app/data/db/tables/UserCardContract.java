/*
 * Names the UserCard table, its content URI and its columns, and builds the statement that creates
 * the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 用户信用卡 ========================================*/
public interface UserCardContract extends BaseColumns {
    final String tableName = "UserCard";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/usercard");
    final String _id = "_id";
    final String auto_id = "auto_id";
    final String column_user_id = "user_id";
    /**
     * The field user_bank_id holds the column name ub_id.
     */
    final String user_bank_id = "ub_id";
    final String bank_id = "bank_id";
    final String card_num = "card_num";
    final String column_status = "status";
    /**
     * Field and column names differ here: bill_amount holds card_fee, and every_month on the next
     * line holds fee_month. SQL must use the string values.
     */
    final String bill_amount = "card_fee";
    final String every_month = "fee_month";
    final String name_on_card = "name_on_card";
    final String full_card_num = "full_card_num";
    final String id_no = "id_no";
    final String true_name = "true_name";
    final String sync_status = "sync_status";
    final String annual_fee_auto_id = "annual_fee_auto_id";
    final String annual_date = "annual_date";
    final String annual_times = "annual_times";
    final String annual_amount = "annual_amount";
    final String annual_coins = "annual_coins";
    final String secret_info = "secret_info";
    final String bank_name = "bank_name";
    final String card_type = "card_type";
    final String is_set_annual_fee = "is_set_annual_fee";
    final String curr_amount = "curr_amount";
    final String curr_count = "curr_count";

    /**
     * Columns from auto_id through annual_fee_auto_id have defaults, 0 for INTEGER and '' for
     * TEXT. From annual_date on, the columns are TEXT with no default and stay NULL until set.
     * card_fee and fee_month are INTEGER, while curr_amount and annual_amount are TEXT.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append(auto_id).append(" INTEGER DEFAULT 0,").append(column_user_id)
            .append(" INTEGER DEFAULT 0,").append(user_bank_id).append(" INTEGER DEFAULT 0,").append(bank_id)
            .append(" INTEGER DEFAULT 0,").append(card_num).append(" TEXT DEFAULT '',").append(column_status)
            .append(" INTEGER DEFAULT 0,").append(bill_amount).append(" INTEGER DEFAULT 0,").append(every_month)
            .append(" INTEGER DEFAULT 0,").append(name_on_card).append(" TEXT DEFAULT '',").append(full_card_num)
            .append(" TEXT DEFAULT '',").append(id_no).append(" TEXT DEFAULT '',").append(true_name).append(" TEXT DEFAULT '',")
            .append(sync_status).append(" TEXT DEFAULT '',").append(annual_fee_auto_id).append(" INTEGER DEFAULT 0,")
            .append(annual_date).append(" TEXT,").append(annual_times).append(" TEXT,").append(annual_amount)
            .append(" TEXT,").append(annual_coins).append(" TEXT,").append(secret_info).append(" TEXT,").append(bank_name)
            .append(" TEXT,").append(card_type).append(" TEXT,").append(is_set_annual_fee).append(" TEXT,")
            .append(curr_amount).append(" TEXT,").append(curr_count).append(" TEXT").append(")").toString();
}

/*
 * Names the YiXinBill table, its content URI and its columns, and builds the statement that
 * creates the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 易信账单表 ========================================*/
public interface YiXinBillContract extends BaseColumns {
    final String tableName = "YiXinBill";
    /**
     * The path segment keeps the capitalized table name, while the other contracts use lower-case
     * paths.
     */
    final Uri contentUri = Uri.parse("content://com.torrizo.app/YiXinBill");
    final String _id = "_id";
    final String plan_id = "plan_id";
    final String borrow_user_id = "borrow_user_id";
    final String period_num = "period_num";
    final String actual_pay_status = "actual_pay_status";
    final String period_start_time = "period_start_time";
    final String period_end_time = "period_end_time";
    final String plan_pay_amt = "plan_pay_amt";
    final String plan_pay_penalty = "plan_pay_penalty";
    final String deposit_will_amt = "deposit_will_amt";
    final String actual_pay_penalty = "actual_pay_penalty";
    final String deposit_done_amt = "deposit_done_amt";
    final String is_overdue = "is_overdue";
    final String overdue_days = "overdue_days";
    final String abatement_advance_penalty_amt = "abatement_advance_penalty_amt";
    /**
     * From here the column names are camelCase strings, while the ones above are snake_case; each
     * constant holds the stored name.
     */
    final String repayType = "repayType";
    final String repayDate = "repayDate";
    final String repayAmt = "repayAmt";
    final String totalStage = "totalStage";
    final String creditId = "creditId";
    final String borrow_total_amt = "borrow_total_amt";
    final String isAllPay = "isAllPay";
    final String trueName = "trueName";
    final String actual_pay_amt = "actual_pay_amt";

    /**
     * Every column besides _id is TEXT with no default, including amounts, day counts and flags.
     * Numbers therefore come back as strings, and an omitted column is NULL. ORDER BY period_num
     * puts "10" before "2".
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
            .append(_id).append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append(plan_id).append(" TEXT,")
            .append(borrow_user_id).append(" TEXT,").append(period_num).append(" TEXT,").append(actual_pay_status)
            .append(" TEXT,").append(period_start_time).append(" TEXT,").append(period_end_time).append(" TEXT,")
            .append(plan_pay_amt).append(" TEXT,").append(plan_pay_penalty).append(" TEXT,").append(deposit_will_amt)
            .append(" TEXT,").append(actual_pay_penalty).append(" TEXT,").append(deposit_done_amt).append(" TEXT,")
            .append(is_overdue).append(" TEXT,").append(overdue_days).append(" TEXT,").append(abatement_advance_penalty_amt)
            .append(" TEXT,").append(repayType).append(" TEXT,").append(repayDate).append(" TEXT,").append(repayAmt)
            .append(" TEXT,").append(totalStage).append(" TEXT,").append(creditId).append(" TEXT,")
            .append(borrow_total_amt).append(" TEXT,").append(isAllPay).append(" TEXT,").append(trueName)
            .append(" TEXT,").append(actual_pay_amt).append(" TEXT").append(")").toString();
}

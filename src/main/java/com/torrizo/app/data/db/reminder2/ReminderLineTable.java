/*
 * Holds the content URI and the SQLite create statement for the user_reminder_line table. Besides
 * the autoincrement _id, the integer id is its only INTEGER column; every other column is TEXT.
 */
package com.torrizo.app.data.db.reminder2;

import android.net.Uri;

/**
 * 刷卡提醒表
 */
public interface ReminderLineTable {

	Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/user_reminder_line");

	/**
	 * IF NOT EXISTS makes the statement do nothing when the table already exists, so a change to
	 * the column list here does not alter an existing table.
	 */
	String CREATE_TABLE_SQL = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ")
			.append("user_reminder_line").append("(")
			.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append("id").append(" INTEGER,")
			.append("debt_id").append(" TEXT,")
			.append("user_name").append(" TEXT,")
			.append("cycle").append(" TEXT,")
			.append("reminder_time").append(" TEXT,") // 刷卡提醒的时间
			.append("repay_day").append(" TEXT,")
			.append("amount").append(" TEXT,")
			.append("paid_amount").append(" TEXT,")
			.append("repayment_status").append(" TEXT,")
			.append("remark").append(" TEXT,")
			.append("next_pay_time").append(" TEXT,")
			.append("is_deleted").append(" TEXT,")
			.append("created_time").append(" TEXT,")
			.append("user_id").append(" TEXT,")
			.append("reminder_title").append(" TEXT,")	//刷卡提醒的标题
			.append("reminder_type").append(" TEXT,") //刷卡提醒的类型
			.append("repayment_time_line").append(" TEXT,") //刷卡提醒的还款日
			.append("last_modified_time").append(" TEXT") //最后一次的修改时间
	.append(")").toString();

}

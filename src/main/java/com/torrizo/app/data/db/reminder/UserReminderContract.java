package com.torrizo.app.data.db.reminder;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 还款提醒Contract
 */
public class UserReminderContract implements BaseColumns {
	
	/**
	 * 还款提醒Uri
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/user_reminder");
	
	/**
	 * 创建还款提醒表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("UserReminder")
			.append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append("userId").append(" INTEGER,")
			.append("autoId").append(" INTEGER,")
			.append("reminderName").append(" TEXT,")
			.append("reminderTime").append(" TEXT,")
			.append("reminderCycle").append(" TEXT,")
			.append("expiredTime").append(" TEXT,")
			.append("firstReFundDay").append(" TEXT,")
			.append("amount").append(" TEXT,")
			.append("remark").append(" TEXT,")
			.append("createTime").append(" TEXT,")
			.append("lastModifyTime").append(" TEXT,")
			.append("payFlag").append(" TEXT,")
			.append("reminderType").append(" TEXT,")
			.append("reminderTitle").append(" TEXT,")
			.append("nextPayTime").append(" TEXT,")
			.append("displayPayTime").append(" TEXT,")
			.append("flagPrePay").append(" TEXT,")
			.append("flagSync").append(" TEXT,")
			.append("isDelete").append(" TEXT ")
			.append(")")
			.toString();
}

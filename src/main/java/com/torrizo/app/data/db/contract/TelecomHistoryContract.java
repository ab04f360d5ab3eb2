package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 电信历史Contract
 */
public interface TelecomHistoryContract extends BaseColumns {
	/**
	 * 电信历史URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/telecomhistory");

	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("telecom_history")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("user_id").append(" INTEGER DEFAULT 0, ")
			.append("bill_id").append(" INTEGER DEFAULT 0, ")
			.append("bank_id").append(" INTEGER DEFAULT 0, ")
			.append("line_id").append(" INTEGER DEFAULT 0, ")
			.append("people_id").append(" INTEGER DEFAULT 0, ")
			.append("state").append(" INTEGER DEFAULT 0, ")
			.append("base_fee").append(" FLOAT DEFAULT 0, ")
			.append("tel_fee").append(" FLOAT DEFAULT 0, ")
			.append("add_service_fee").append(" FLOAT DEFAULT 0, ")
			.append("net_fee").append(" FLOAT DEFAULT 0, ")
			.append("total_fee").append(" FLOAT DEFAULT 0, ")
			.append("discount_fee").append(" FLOAT DEFAULT 0, ")
			.append("payment").append(" FLOAT DEFAULT 0, ")
			.append("bill_month").append(" TEXT DEFAULT '', ")
			.append("about_number").append(" TEXT DEFAULT '', ")
			.append("true_name").append(" TEXT DEFAULT '', ")
			.append("last_modify_time").append(" TEXT DEFAULT '', ")
			.append("create_time").append(" TEXT DEFAULT '')")
			.toString();
}

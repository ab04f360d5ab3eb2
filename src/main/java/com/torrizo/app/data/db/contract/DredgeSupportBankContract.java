package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 开通支持银行信息Contract
 */
public interface DredgeSupportBankContract extends BaseColumns {
	/**
	 * 开通支持银行信息URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/dredgesupportbank");

	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("dredge_support_bank")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("cmd_id").append(" INTEGER DEFAULT 0, ")
			.append("cmd_type").append(" INTEGER DEFAULT 0, ")
			.append("cmd_name").append(" TEXT, ")
			.append("cmd_desc").append(" TEXT, ")
			.append("cmd_field").append(" TEXT, ")
			.append("cmd_field_ids").append(" TEXT, ")
			.append("cmd_queue").append(" TEXT, ")
			.append("bank_id").append(" INTEGER DEFAULT 0, ")
			.append("login_model").append(" INTEGER DEFAULT 0, ")
			.append("card_type").append(" INTEGER DEFAULT 0)")
			.toString();
}

package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 银行登录配置信息Contract
 */
public interface EbankLoginConfigContract extends BaseColumns {
	/**
	 * 银行登录配置信息URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/ebankloginconfig");

	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("EBANK_LOGIN_CONFIG")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("auto_id").append(" INTEGER DEFAULT 0, ")
			.append("bank_id").append(" INTEGER DEFAULT 0, ")
			.append("login_model").append(" INTEGER DEFAULT 0, ")
			.append("login_type").append(" INTEGER DEFAULT 0, ")
			.append("support_info").append(" INTEGER DEFAULT 0, ")
			.append("state").append(" INTEGER DEFAULT 0, ")
			.append("cmd_id").append(" INTEGER DEFAULT 0)")
			.toString();
}

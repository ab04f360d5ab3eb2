package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 根据ID查询银行登录信息Contract
 */
public interface EbankLoginInfoByIdContract extends BaseColumns {
	/**
	 * 根据ID查询银行登录信息URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/ebanklogininfobyid");

	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("ebank_login_info_by_id")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("user_id").append(" INTEGER DEFAULT 0, ")
			.append("bank_id").append(" INTEGER DEFAULT 0, ")
			.append("login_model").append(" INTEGER DEFAULT 0, ")
			.append("login_type").append(" INTEGER DEFAULT 0, ")
			.append("user_name").append(" TEXT DEFAULT '', ")
			.append("user_psw").append(" TEXT DEFAULT '')")
			.toString();
}

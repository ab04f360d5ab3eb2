package com.torrizo.app.data.db.bankcard;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * banka Contract
 */
public interface BankCardContract extends BaseColumns {
	/**
	 * banka URI
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/banka");
	
	/**
	 * 创建表脚本
	 */
	public static final String CREATE_TABLE_SQL  = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("ban_ka")
			.append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append("bankid").append(" INTEGER,")
			.append("linkurl").append(" TEXT, ")
			.append("banka_index").append(" INTEGER")
			.append(")")
			.toString();
}

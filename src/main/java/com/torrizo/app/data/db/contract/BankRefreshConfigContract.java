package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 银行刷新配置Contract
 */
public interface BankRefreshConfigContract extends BaseColumns {
	/**
	 * 银行刷新配置URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/bankrefreshconfig");

	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("bank_refresh_config")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("user_id").append(" INTEGER DEFAULT 0, ")
			.append("rate").append(" INTEGER DEFAULT 0, ")
			.append("msg").append(" TEXT DEFAULT '', ")
			.append("errormsg").append(" TEXT DEFAULT '', ")
			.append("refreshtime").append(" LONG DEFAULT 0, ")
			.append("fullNum").append(" TEXT DEFAULT '', ")
			.append("complate").append(" INTEGER DEFAULT 0, ")
			.append("isRefresh").append(" INTEGER DEFAULT 0)")
			.toString();
}

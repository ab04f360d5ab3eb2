package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 用户身份证表Contract
 */
public interface UserIdcardNumContract extends BaseColumns {
	/**
	 * 用户身份证表URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/useridcardnum");

	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("user_idcard_num")
			.append("(_id")
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("user_id").append(" INTEGER DEFAULT 0, ")
			.append("id_card").append(" TEXT DEFAULT '' )").toString();
}

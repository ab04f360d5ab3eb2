/*
 * Defines the content URI and create statement for the UnionAuthCard table; _ID comes from
 * BaseColumns and becomes the autoincrement key.
 */
package com.torrizo.app.data.db.schema;

import android.net.Uri;
import android.provider.BaseColumns;

//联合认证绑定的银行卡--建表语句
public class UnionAuthCardTable implements BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/union_auth_card");

	/**
	 * Every integer column defaults to 0 and every text column to '', so an insert that leaves out
	 * a column stores 0 or an empty string rather than NULL; IF NOT EXISTS leaves an existing
	 * table as it is.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("UnionAuthCard")
			.append("(").append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append("auto_id").append(" INTEGER DEFAULT 0,")
			.append("user_id").append(" INTEGER DEFAULT 0,")
			.append("bank_id").append(" INTEGER DEFAULT 0,")
			.append("status").append(" INTEGER DEFAULT 0,")
			.append("card_type").append(" INTEGER DEFAULT 0,")
			.append("auth_stauts").append(" INTEGER DEFAULT 0,")
			.append("name").append(" TEXT DEFAULT '',")
			.append("bank_name").append(" TEXT DEFAULT '',")
			.append("simple_name").append(" TEXT DEFAULT '',")
			.append("card_code").append(" TEXT DEFAULT '',")
			.append("card_num").append(" TEXT DEFAULT '',")
			.append("last_num").append(" TEXT DEFAULT '',")
			.append("tail_num").append(" TEXT DEFAULT '',")
			.append("last_modify_time").append(" TEXT DEFAULT '',")
			.append("create_time").append(" TEXT DEFAULT ''").append(")")
			.toString();
}

package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 开通注册银行信息Contract
 */
public interface DredgeRegeistBankContract extends BaseColumns {
	/**
	 * 开通注册银行信息URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/dredgeregeistbank");

	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("dredge_regeist_bank")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("auto_id").append(" INTEGER DEFAULT 0, ")
			.append("name").append(" TEXT, ")
			.append("code").append(" TEXT, ")
			.append("value").append(" TEXT, ")
			.append("dec").append(" TEXT, ")
			.append("regular").append(" TEXT)")
			.toString();
}

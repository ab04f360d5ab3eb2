package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 银行密码规则Contract
 */
public interface EbankPswRuleContract extends BaseColumns {
	/**
	 * 银行密码规则URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/ebankpswrule");

	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("ebank_psw_rule")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("auto_id").append(" INTEGER DEFAULT 0, ")
			.append("bank_id").append(" INTEGER DEFAULT 0, ")
			.append("login_model").append(" INTEGER DEFAULT 0, ")
			.append("login_type").append(" INTEGER DEFAULT 0, ")
			.append("pwd_check").append(" INTEGER DEFAULT 0, ")
			.append("pwd_name").append(" TEXT DEFAULT '', ")
			.append("pwd_regular").append(" TEXT DEFAULT '', ")
			.append("pwd_desc").append(" TEXT DEFAULT '')")
			.toString();
}

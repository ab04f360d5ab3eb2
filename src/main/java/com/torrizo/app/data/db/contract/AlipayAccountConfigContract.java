package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 支付宝帐户信息Contract
 */
public interface AlipayAccountConfigContract extends BaseColumns {
	/**
	 * 支付宝帐户信息URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/alipayconfig");
	
	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("alipay_account_config")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("user_id").append(" INTEGER DEFAULT 0, ")
			.append("user_code").append(" TEXT DEFAULT '', ")
			.append("outids").append(" TEXT DEFAULT '', ")
			.append("account").append(" TEXT DEFAULT '', ")
			.append("userName").append(" TEXT DEFAULT '', ")
			.append("ZFB_Balance").append(" FLOAT DEFAULT 0, ")
			.append("YEB_Balance").append(" FLOAT DEFAULT 0, ")
			.append("last_modify_time").append(" TEXT DEFAULT '')")
			.toString();
}

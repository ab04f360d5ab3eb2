package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 支付宝帐单明细Contract
 */
public interface AlipayDetailContract extends BaseColumns {
	/**
	 * 支付宝帐单明细URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/alipay_detail");
	
	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("alipay_detail")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("user_id").append(" INTEGER DEFAULT 0, ")
			.append("user_code").append(" TEXT DEFAULT '', ")
			.append("account").append(" TEXT DEFAULT '', ")
			.append("pay_date").append(" TEXT DEFAULT '', ")
			.append("title").append(" TEXT DEFAULT '', ")
			.append("amount").append(" FLOAT DEFAULT 0, ")
			.append("bablance").append(" FLOAT DEFAULT 0, ")
			.append("alipay_category").append(" TEXT DEFAULT '', ")
			.append("taobao_category").append(" TEXT DEFAULT '', ")
			.append("trade_num").append(" TEXT DEFAULT '', ")
			.append("other").append(" TEXT DEFAULT '', ")
			.append("sifi").append(" TEXT DEFAULT '', ")
			.append("money_flow").append(" TEXT DEFAULT '')")
			.toString();
}

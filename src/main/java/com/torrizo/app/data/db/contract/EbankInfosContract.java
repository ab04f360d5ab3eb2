package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 银行信息Contract
 */
public interface EbankInfosContract extends BaseColumns {
	/**
	 * 银行信息URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/ebankinfos");
	
	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("ebank_infos")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("user_id").append(" INTEGER DEFAULT 0, ")
			.append("line_id").append(" INTEGER DEFAULT 0, ")
			.append("people_id").append(" INTEGER DEFAULT 0, ")
			.append("bank_id").append(" INTEGER DEFAULT 0, ")
			.append("state").append(" INTEGER DEFAULT 0, ")
			.append("last_bill_id").append(" INTEGER DEFAULT 0, ")
			.append("card_type").append(" INTEGER DEFAULT 0, ")
			.append("bill_month").append(" TEXT DEFAULT '', ")
			.append("bill_date").append(" TEXT DEFAULT '', ")
			.append("payment_due_date").append(" TEXT DEFAULT '', ")
			.append("name_on_card").append(" TEXT DEFAULT '', ")
			.append("card_nums").append(" TEXT DEFAULT '', ")
			.append("full_card_nums").append(" TEXT DEFAULT '', ")
			.append("balance").append(" FLOAT DEFAULT 0, ")
			.append("credit_limit").append(" FLOAT DEFAULT 0, ")
			.append("cash_limit").append(" FLOAT DEFAULT 0, ")
			.append("usd_credit_limit").append(" FLOAT DEFAULT 0, ")
			.append("usd_cash_limit").append(" FLOAT DEFAULT 0, ")
			.append("new_balance").append(" FLOAT DEFAULT 0, ")
			.append("usd_new_balance").append(" FLOAT DEFAULT 0, ")
			.append("min_payment").append(" FLOAT DEFAULT 0, ")
			.append("usd_min_payment").append(" FLOAT DEFAULT 0, ")
			.append("last_modify_time").append(" FLOAT DEFAULT 0 )")
			.toString();
}

package com.torrizo.app.data.db.contract;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 银行卡账单明细Contract
 */
public interface EbankDetailListContract extends BaseColumns {
	/**
	 * 银行卡账单明细URI
	 */
	public static final Uri CONTENT_URI = 
			Uri.parse("content://com.torrizo.app/ebankdetails");
	
	/**
	 * 创建表的SQL
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append("ebank_detail_list")
			.append("(_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
			.append("user_id").append(" INTEGER DEFAULT 0, ")
			.append("auto_id").append(" INTEGER DEFAULT 0, ")
			.append("line_id").append(" INTEGER DEFAULT 0, ")
			.append("bill_id").append(" INTEGER DEFAULT 0, ")
			.append("card_id").append(" TEXT DEFAULT '', ")
			.append("card_num").append(" TEXT DEFAULT '', ")
			.append("post_date").append(" TEXT DEFAULT '', ")
			.append("trans_date").append(" TEXT DEFAULT '', ")
			.append("currency_type").append(" TEXT DEFAULT '', ")
			.append("amount_money").append(" TEXT DEFAULT '', ")
			.append("balance").append(" TEXT DEFAULT '', ")
			.append("trans_addr").append(" TEXT DEFAULT '', ")
			.append("trans_method").append(" TEXT DEFAULT '', ")
			.append("trans_channel").append(" TEXT DEFAULT '', ")
			.append("description").append(" TEXT DEFAULT '', ")
			.append("remark").append(" TEXT DEFAULT '', ")
			.append("opposite_card_no").append(" TEXT DEFAULT '', ")
			.append("name_on_opposite_card").append(" TEXT DEFAULT '', ")
			.append("order_index").append(" INTEGER DEFAULT 0)")
			.toString();
}

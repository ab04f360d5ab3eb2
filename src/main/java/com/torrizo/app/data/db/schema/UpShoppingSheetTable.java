/*
 * Defines the content URI and create statement for the UpShoppingSheet table, keyed by the
 * BaseColumns _ID autoincrement column.
 */
package com.torrizo.app.data.db.schema;

import android.net.Uri;
import android.provider.BaseColumns;

public class UpShoppingSheetTable implements BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/upshoppingsheet");

	/**
	 * Apart from _id and io_type, every column is TEXT with no default, so ids, amounts and times
	 * are stored as strings and a column left out of an insert holds NULL; io_type defaults to 0,
	 * and IF NOT EXISTS leaves an existing table as it is.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("UpShoppingSheet")
			.append("(").append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append("auto_id").append(" TEXT,")
			.append("user_id").append(" TEXT,")
			.append("up_bss_id").append(" TEXT,")
			.append("bank_id").append(" TEXT,")
			.append("card_code").append(" TEXT,")
			.append("merchant_code").append(" TEXT,")
			.append("merchant_type").append(" TEXT,")
			.append("terminal_code").append(" TEXT,")
			.append("merchant_name").append(" TEXT,")
			.append("merchant_address").append(" TEXT,")
			.append("amount").append(" TEXT,")
			.append("trans_time").append(" TEXT,")
			.append("create_time").append(" TEXT,")
			.append("last_modify_time").append(" TEXT,")
			.append("cust_mcname").append(" TEXT,")
			.append("cust_mcaddress").append(" TEXT,")
			.append("card_no").append(" TEXT,")
			.append("tail_number").append(" TEXT,")
			.append("name_on_card").append(" TEXT,")
			.append("trade_code").append(" TEXT,")
			.append("is_new").append(" TEXT,")
			.append("bank_name").append(" TEXT,")
			.append("io_type").append(" NTEGER DEFAULT 0,")
			.append("status").append(" TEXT").append(")")
			.toString();
}

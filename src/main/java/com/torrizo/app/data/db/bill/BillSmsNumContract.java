/*
 * Describes the bill_sms_num table, which associates a bank_id and bank_name with an sms_number
 * and a bank_type, and provides its content URI and column constants.
 */
package com.torrizo.app.data.db.bill;

import android.net.Uri;
import android.provider.BaseColumns;

public interface BillSmsNumContract extends BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/billsmsnum");

	/**
	 * Column names are written here as literals, not taken from the constants below. IF NOT EXISTS
	 * leaves an existing table's columns unchanged, and no column except _ID has a default.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("bill_sms_num").append("(")
			.append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append("bank_id").append(" INTEGER,").append("bank_name")
			.append(" TEXT,").append("sms_number").append(" TEXT,")
			.append("bank_type").append(" INTEGER,").append("create_date")
			.append(" TEXT").append(")").toString();

	public static final String BANK_ID = "bank_id";

	public static final String BANK_NAME = "bank_name";

	public static final String SMS_NUMBER = "sms_number";

	public static final String BANK_TYPE = "bank_type";

	public static final String CREATE_DATE = "create_date";

}

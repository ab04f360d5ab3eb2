/*
 * Describes the bill_regex table, which stores pattern strings per bank, keyed by bank_id and
 * bank_phone, along with its content URI and column-name constants. The SQL writes the column
 * names as literals, so it must be kept in step with the constants below.
 */
package com.torrizo.app.data.db.bill;

import android.net.Uri;
import android.provider.BaseColumns;

public interface BillRegexContract extends BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/billregex");

	/**
	 * Every column except _ID is nullable and has no default. The regex columns are plain TEXT, so
	 * the table does not check that a stored value is a valid pattern. create_date is also TEXT
	 * and accepts any date format.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("bill_regex").append("(").append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("bank_id")
			.append(" INTEGER,").append("bank_phone").append(" TEXT,")
			.append("expend_regex").append(" TEXT,").append("income_regex")
			.append(" TEXT,").append("amount_regex").append(" TEXT,")
			.append("card_regex").append(" TEXT,").append("transfer_regex")
			.append(" TEXT,").append("create_date").append(" TEXT").append(")").toString();

	public static final String BANK_ID = "bank_id";

	public static final String BANK_PHONE = "bank_phone";

	public static final String EXPEND_REGEX = "expend_regex";

	public static final String INCOME_REGEX = "income_regex";

	public static final String AMOUNT_REGEX = "amount_regex";

	public static final String CARD_REGEX = "card_regex";

	public static final String TRANSFER_REGEX = "transfer_regex";

	public static final String CREATE_DATE = "create_date";

}

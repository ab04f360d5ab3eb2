/*
 * Defines the content URI, the table-creation SQL and the column-name constants for the bill_data
 * table, which stores bill rows with bank, card, amount, repayment date and message fields.
 * CREATE_TABLE_SQL writes each column name as a literal instead of using the constants declared
 * below. When a column is renamed or added, the SQL and the constants must be changed together by
 * hand. Callers run the SQL when the database is set up and then use the constants to read and
 * write rows addressed through CONTENT_URI.
 */
package com.torrizo.app.data.db.bill;

import android.net.Uri;
import android.provider.BaseColumns;

public interface BillDataContract extends BaseColumns {

	/**
	 * URI under the com.torrizo.app authority that addresses this table's rows; the billdata path
	 * segment is what distinguishes it from the other tables.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/billdata");

	/**
	 * IF NOT EXISTS makes running the statement again a no-op on an existing table, so it never
	 * adds new columns to a table created earlier. When an insert omits them, currency_type and
	 * sms_id default to 0 and every other column is left NULL. amount and us_amount are TEXT, so
	 * SQL ordering and comparison on them is by string rather than by number.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("bill_data").append("(").append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("bank_id")
			.append(" INTEGER,").append("bill_id").append(" INTEGER,")
			.append("bank_name").append(" TEXT,").append("card_last")
			.append(" TEXT,").append("bill_type").append(" INTEGER,")
			.append("is_remeber").append(" INTEGER,").append("amount")
			.append(" TEXT,").append("currency_type")
			.append(" INTEGER default 0,").append("sms_data").append(" TEXT,")
			.append("remark").append(" TEXT,").append("repay_day")
			.append(" INTEGER,").append("repay_year").append(" INTEGER,")
			.append("repay_month").append(" INTEGER,").append("sms_date")
			.append(" TEXT,").append("true_name").append(" TEXT,")
			.append("phone").append(" TEXT,").append("us_amount")
			.append(" TEXT,").append("sms_id").append(" INTEGER default 0").append(")")
			.toString();// 信用卡，借记卡账单


	public static final String BANK_ID = "bank_id";

	public static final String BILL_ID = "bill_id";

	public static final String BANK_NAME = "bank_name";

	public static final String CARD_LAST = "card_last";

	public static final String BILL_TYPE = "bill_type";

	public static final String IS_REMEBER = "is_remeber";

	public static final String AMOUNT = "amount";

	public static final String CURRENCY_TYPE = "currency_type";

	public static final String SMS_DATA = "sms_data";

	public static final String REMARK = "remark";

	public static final String REPAY_YEAR = "repay_year";

	public static final String REPAY_MONTH = "repay_month";

	public static final String REPAY_DAY = "repay_day";

	public static final String SMS_DATE = "sms_date";

	/**
	 * The constant TRUE_MAIN holds the column name true_name.
	 */
	public static final String TRUE_MAIN = "true_name";

	public static final String PHONE = "phone";

	public static final String US_AMOUNT = "us_amount";

	public static final String SMS_ID = "sms_id";

}

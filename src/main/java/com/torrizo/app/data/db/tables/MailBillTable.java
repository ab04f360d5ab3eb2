/*
 * Defines the SQLite table of mail entries and its content URI. Per mail it stores ids, subject,
 * mail and source types, analysis state and message, a general status and message, and creation,
 * analysis and send times.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * mail from manage table
 */
public interface MailBillTable extends BaseColumns {
	public static final String TABLE_NAME = "MailBill";

	public static final String MAIL_ID = "mail_id";
	public static final String USER_ID = "user_id";
	public static final String MAIL_ACCOUNT_ID = "mail_account_id";
	public static final String MAIL_SUBJECT = "mail_subject";
	/**
	 * There are two separate state pairs: analyze_state with analyze_msg, and status with
	 * state_msg. Each integer starts at 0 and each message at an empty string.
	 */
	public static final String MAIL_TYPE = "mail_type";
	public static final String FROM_TYPE = "from_type";
	public static final String ANALYZE_STATE = "analyze_state";
	public static final String ANALYZE_MSG = "analyze_msg";
	public static final String STATUS = "status";
	public static final String STATE_MSG = "state_msg";
	public static final String CREATE_TIME = "create_time";
	public static final String ANALYZE_TIME = "analyze_time";
	public static final String SEND_TIME = "send_time";

	/**
	 * All three time columns are TEXT, so ordering by them sorts strings. That matches time order
	 * only when every writer uses one fixed-width format.
	 */
	public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + _ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + MAIL_ID
			+ " INTEGER DEFAULT 0," + USER_ID + " INTEGER DEFAULT 0,"
			+ MAIL_ACCOUNT_ID + " INTEGER DEFAULT 0,"
			+ MAIL_SUBJECT + " TEXT DEFAULT '',"
			+ MAIL_TYPE + " INTEGER DEFAULT 0,"
			+ FROM_TYPE + " INTEGER DEFAULT 0,"
			+ ANALYZE_STATE + " INTEGER DEFAULT 0,"
			+ ANALYZE_MSG + " TEXT DEFAULT '',"
			+ STATUS + " INTEGER DEFAULT 0,"
			+ STATE_MSG + " TEXT DEFAULT '',"
			+ CREATE_TIME + " TEXT DEFAULT '',"
			+ ANALYZE_TIME + " TEXT DEFAULT '',"
			+ SEND_TIME + " TEXT DEFAULT ''" 
			+ ")";

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/mailbill");
}

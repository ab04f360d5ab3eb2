/*
 * Defines the SQLite table of mail accounts linked to a user. For each account it tracks POP fetch
 * state, web login state, transfer-setting state, deletion, sync status and several locally held
 * values. The column constants, CREATE_SQL and CONTENT_URI are the shared vocabulary for any code
 * that reads or writes these rows.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 邮箱帐目 table
 */
public interface MailAccountTable extends BaseColumns {

	public static final String TABLE_NAME = "MailAccount";

	public static final String AUTO_ID = "auto_id";
	public static final String USER_ID = "user_id";
	public static final String MAIL_ACCOUNT = "mail_account";
	/**
	 * pop_state and web_login_state are INTEGER codes defaulting to 0. Each is paired with a TEXT
	 * message column and a TEXT time column.
	 */
	public static final String POP_STATE = "pop_state";
	public static final String LAST_POP_MSG = "last_pop_msg";
	public static final String LAST_POP_TIME = "last_pop_time";
	public static final String WEB_LOGIN_STATE = "web_login_state";
	public static final String LAST_WEB_ACCESS_MSG = "last_web_access_msg";
	public static final String LAST_WEB_ACCESS_TIME = "last_web_access_time";
	public static final String TRANS_SETTING_STATE = "trans_setting_state";
	public static final String IS_DELETED = "is_deleted";
	public static final String LOCAL_PW = "local_pw";
	public static final String LOCAL_SPECIAL_PW = "local_special_pw";
	public static final String LOCAL_TIMES = "local_times";
	public static final String SYNC_STATUS = "sync_status";
	public static final String APP_EMAIL_KEY = "app_email_key";

	/**
	 * Every state and counter starts at 0 and every text field at an empty string, so a row
	 * inserted with only the account name has no NULLs. sync_status is TEXT, as in BillReturnTable
	 * and BillTable.
	 */
	public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + _ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + AUTO_ID
			+ " INTEGER DEFAULT 0," + USER_ID + " INTEGER DEFAULT 0,"
			+ MAIL_ACCOUNT + " TEXT DEFAULT '',"
			+ POP_STATE + " INTEGER DEFAULT 0,"
			+ LAST_POP_MSG + " TEXT DEFAULT '',"
			+ LAST_POP_TIME + " TEXT DEFAULT '',"
			+ WEB_LOGIN_STATE + " INTEGER DEFAULT 0,"
			+ LAST_WEB_ACCESS_MSG + " TEXT DEFAULT '',"
			+ LAST_WEB_ACCESS_TIME + " TEXT DEFAULT '',"
			+ TRANS_SETTING_STATE + " INTEGER DEFAULT 0,"
			+ IS_DELETED + " INTEGER DEFAULT 0,"
			+ LOCAL_PW + " TEXT DEFAULT '',"
			+ LOCAL_SPECIAL_PW + " TEXT DEFAULT '',"
			+ LOCAL_TIMES + " INTEGER DEFAULT 0,"
			+ SYNC_STATUS + " TEXT DEFAULT '',"
			+ APP_EMAIL_KEY + " TEXT DEFAULT ''" + ")";

	/**
	 * The URI path mailaccount differs in form from TABLE_NAME MailAccount.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/mailaccount");
}

/*
 * Describes the table of mail bill records and its content URI. Each row links a user, mail, bank
 * and mail account to a subject, a state message, analysis, creation, bill, send and save times, a
 * last card number, a name on card and an email name.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * mail table
 */
public interface MailBillRecordTable extends BaseColumns {
	
	public static final String TABLE_NAME = "MailBillRecord";
	
	public static final String USER_ID = "user_id";
	public static final String MAIL_ID = "mail_id";
	public static final String BANK_ID = "bank_id";
	public static final String MAIL_ACCOUNT_ID = "mail_account_id";
	public static final String MAIL_SUBJECT = "mail_subject";
	public static final String STATE_MSG = "state_msg";
	/**
	 * The constant is named ANALYZE_TIME but the column it names is analyse_time, while
	 * MailBillTable uses analyze_time. Queries must therefore use each interface's own constant.
	 */
	public static final String ANALYZE_TIME = "analyse_time";
	public static final String CREATE_TIME = "create_time";
	public static final String BILL_DATE = "bill_date";
	public static final String SEND_TIME = "send_time";
	public static final String SAVE_TIME = "save_time";
	public static final String LAST_NUM = "last_num";
	public static final String NAME_ON_CARD = "name_on_card";
	public static final String EMAIL_NAME = "email_name";
	
/**
 * user_id is TEXT here, while most sibling tables keep it as INTEGER. save_time is INTEGER while
 * the other time columns are TEXT. The doubled spaces in the SQL are ignored by SQLite's
 * tokenizer.
 */
public static final String CREATE_SQL = "CREATE TABLE IF  NOT  EXISTS "
        + TABLE_NAME + "(" + _ID + "  INTEGER  PRIMARY  KEY  AUTOINCREMENT,"
        + USER_ID + "  TEXT  DEFAULT '',"
        + MAIL_ID + " INTEGER DEFAULT  0," 
        + BANK_ID + " INTEGER DEFAULT  0,"
        + MAIL_ACCOUNT_ID + "  INTEGER DEFAULT  0,"
        + MAIL_SUBJECT + " TEXT DEFAULT '',"
        + STATE_MSG + "  TEXT  DEFAULT '',"
        + ANALYZE_TIME + " TEXT  DEFAULT '',"
        + CREATE_TIME + "  TEXT  DEFAULT '',"
        + BILL_DATE + "  TEXT  DEFAULT '',"
        + SEND_TIME + " TEXT DEFAULT '',"
        + SAVE_TIME + " INTEGER DEFAULT  0,"
        + LAST_NUM + " TEXT DEFAULT '',"
        + NAME_ON_CARD+" TEXT DEFAULT '',"
        + EMAIL_NAME+" TEXT DEFAULT ''"+ ")";

    public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/"
            + "mailbillrecord");
}

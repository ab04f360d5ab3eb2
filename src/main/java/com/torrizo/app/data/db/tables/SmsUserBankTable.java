/*
 * Describes the SQLite table of bank cards taken from SMS and its content URI. Each row stores the
 * bank, the name on the message, card number, limits, balances, return state and amount, a
 * credit-card flag, and bill and due dates.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface SmsUserBankTable extends BaseColumns {

	public static final String TABLE_NAME = "SmsUserBank";
	
	public static final String BANK_ID = "bank_id";
	public static final String BANK_NAME = "bank_name";
	public static final String NAME_ON_SMS = "name_on_sms";
	public static final String CARD_NO = "card_no";
	public static final String CREDIT_LIMIT = "credit_limit";
	public static final String CASH_LIMIT = "cash_limit";
	public static final String NEW_BALANCE = "new_balance";
	public static final String USD_NEW_BALANCE = "usd_new_balance";
	public static final String RETURN_STATE = "return_state";
	/**
	 * The column string is is_creaditcard, spelled differently from the constant, so raw SQL must
	 * use IS_CREDITCARD rather than retyping the name.
	 */
	public static final String IS_CREDITCARD = "is_creaditcard";
	public static final String RETURN_AMOUNT = "return_amount";
	public static final String BILL_DATE = "bill_date";
	public static final String PAYMENT_DUE_DATE = "payment_due_date";
	
	 /**
	  * Limits, balances and return_amount are TEXT without defaults, so they stay NULL until
	  * written and compare as strings. Only return_state and is_creaditcard default to 0.
	  */
	 public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
	            + TABLE_NAME + "(" 
	            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	            + BANK_ID + " INTEGER,"
	            + BANK_NAME + " TEXT,"
	            + NAME_ON_SMS + " TEXT,"
	            + CARD_NO + " TEXT,"
	            + CREDIT_LIMIT + " TEXT,"
	            + CASH_LIMIT + " TEXT,"
	            + NEW_BALANCE +" TEXT,"
	            + USD_NEW_BALANCE +" TEXT,"
	            + RETURN_STATE +" INTEGER DEFAULT 0,"
	            + IS_CREDITCARD + " INTEGER DEFAULT 0,"
	            + RETURN_AMOUNT + " TEXT,"
	            + BILL_DATE + " TEXT,"
	            + PAYMENT_DUE_DATE + " TEXT"
	            + ")";
	 public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/"
	            + "sms_user_bank");
	
}

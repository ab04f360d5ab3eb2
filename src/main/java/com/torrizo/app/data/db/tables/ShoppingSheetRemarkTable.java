/*
 * Defines the table of remarks tied to shopping sheet entries and its URI. Each row carries the
 * entry id, category, remark text, store name, mood, bank and card, transaction details, and local
 * id and sync fields.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ShoppingSheetRemarkTable extends BaseColumns {

	public static final String TABLE_NAME = "ShoppingSheetRemark";

	public static final String AUTO_ID = "auto_id";
	public static final String USER_ID = "user_id";
	public static final String SHOPPINGSHEET_ID = "shoppingsheet_id";
	public static final String CATEGORY_ID = "category_id";
	public static final String REMARK = "remark";
	public static final String STORE_NAME = "store_name";
	public static final String MOOD_ID = "mood_id";
	public static final String BANK_ID = "bank_id";
	public static final String UB_ID = "ub_id";
	public static final String CARD_NO = "card_no";
	public static final String TRANS_TIME = "trans_time";
	public static final String TRANS_TYPE = "trans_type";
	public static final String CURRENCY_TYPE = "currency_type";
	public static final String AMOUNT_MONEY = "amount_money";
	/**
	 * The column is spelled discription, the same spelling ShoppingSheetTable uses, so both tables
	 * share the name.
	 */
	public static final String DISCRIPTION = "discription";
	public static final String SYNC_STATUS = "sync_status";
	public static final String LOCAL_ID = "local_id";

	/**
	 * The SQL lists ub_id before bank_id, the reverse of the constant order above. Inserts by
	 * column name are unaffected, but positional cursor reads follow this SQL order. Text columns
	 * have no DEFAULT and are NULL when omitted, while integer ids default to 0. currency_type and
	 * amount_money are TEXT here.
	 */
	public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + _ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + AUTO_ID
			+ " INTEGER DEFAULT 0," + USER_ID
			+ " INTEGER DEFAULT 0," + SHOPPINGSHEET_ID
			+ " INTEGER DEFAULT 0," + CATEGORY_ID
			+ " INTEGER DEFAULT 0," + REMARK
			+ " TEXT," + STORE_NAME
			+ " TEXT," + MOOD_ID
			+ " INTEGER DEFAULT 0," + UB_ID
			+ " INTEGER DEFAULT 0," + BANK_ID
			+ " INTEGER DEFAULT 0," + CARD_NO
			+ " TEXT," + TRANS_TIME
			+ " TEXT," + TRANS_TYPE
			+ " TEXT," + CURRENCY_TYPE
			+ " TEXT," + AMOUNT_MONEY
			+ " TEXT," + DISCRIPTION
			+ " TEXT," + SYNC_STATUS
			+ " TEXT," + LOCAL_ID
			+ " TEXT" + ")";

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/shopping_sheet_remark");

}

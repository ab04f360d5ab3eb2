/*
 * Defines the SQLite table of card transactions belonging to a bill. Each row holds dates,
 * description, type, currency, category, amounts, address and card, plus local annotations such as
 * a custom category, remark, mood, store name, star flag and consumption type. The column
 * constants, CREATE_SQL and CONTENT_URI go together for every query on these rows.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ShoppingSheetTable extends BaseColumns {

	public static final String TABLE_NAME = "ShoppingSheet";

	public static final String AUTO_ID = "auto_id";
	public static final String BANK_ID = "bank_id";
	public static final String BILL_ID = "bill_id";
	public static final String USER_ID = "user_id";
	public static final String TRANS_DATE = "trans_date";
	public static final String POST_DATE = "post_date";
	public static final String DISCRIPTION = "discription";
	public static final String TRANS_TYPE = "trans_type";
	public static final String CURRENCY_TYPE = "currency_type";
	public static final String CATEGORY_ID = "category_id";
    /**
     * amount_money and trans_org_amount are TEXT, so sums or comparisons in SQL need a CAST to get
     * numeric rather than string ordering.
     */
    public static final String AMOUNT_MONEY = "amount_money";
	public static final String TRANS_ORG_AMOUNT = "trans_org_amount";
	public static final String TRANS_ADDR = "trans_addr";
	public static final String CARD_NO = "card_no";
	public static final String CREATE_TIME = "create_time";
	public static final String LAST_MODIFY_TIME = "last_modify_time";
	public static final String HAS_REMARK = "has_remark";
	public static final String CUSTOM_CATEGORY_ID = "custom_category_id";
	public static final String REMARK = "remark";
	public static final String MOOD_ID = "mood_id";
	public static final String STORE_NAME = "store_name";
	public static final String SYNC_REMARK = "sync_remark";
    /**
     * is_star and consumption_type are INTEGER columns defaulting to 0, so rows inserted without
     * them read back 0.
     */
    public static final String IS_STAR="is_star";
    public static final String CONSUMPTION_TYPE="consumption_type";

	/**
	 * Unlike the other text columns, amount_money and trans_org_amount take the bare default 0
	 * instead of an empty string, so an omitted amount reads back as 0 rather than as ''.
	 * currency_type is INTEGER here but TEXT in ShoppingSheetRemarkTable.
	 */
	public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
        + TABLE_NAME + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
        + AUTO_ID + " INTEGER DEFAULT 0,"
        + BANK_ID + " INTEGER DEFAULT 0,"
        + BILL_ID + " INTEGER DEFAULT 0,"
        + USER_ID + " INTEGER DEFAULT 0,"
        + TRANS_DATE + " TEXT DEFAULT '',"
        + POST_DATE + " TEXT DEFAULT '',"
        + DISCRIPTION + " TEXT DEFAULT '',"
        + TRANS_TYPE + " TEXT DEFAULT '',"
        + CURRENCY_TYPE + " INTEGER DEFAULT 0,"
        + CATEGORY_ID + " INTEGER DEFAULT 0,"
        + AMOUNT_MONEY + " TEXT DEFAULT 0,"
        + TRANS_ORG_AMOUNT + " TEXT DEFAULT 0,"
        + TRANS_ADDR + " TEXT DEFAULT '',"
        + CARD_NO + " TEXT DEFAULT '',"
        + CREATE_TIME + " TEXT DEFAULT '',"
        + LAST_MODIFY_TIME + " TEXT DEFAULT '',"
        + HAS_REMARK + " INTEGER DEFAULT 0,"
        + CUSTOM_CATEGORY_ID + " INTEGER DEFAULT 0,"
        + REMARK + " TEXT DEFAULT '',"
        + MOOD_ID + " INTEGER DEFAULT 0,"
        + STORE_NAME + " TEXT DEFAULT '',"
        + SYNC_REMARK + " TEXT DEFAULT '',"
        + IS_STAR + " INTEGER DEFAULT 0,"
        + CONSUMPTION_TYPE + " INTEGER DEFAULT 0"
        + ")";

	/**
	 * The URI path shopping_sheet differs from TABLE_NAME ShoppingSheet.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/shopping_sheet");
}

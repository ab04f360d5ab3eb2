/*
 * Holds the SQLite schema for bill stage rows and the content URI that addresses them. Each row
 * links a user, bill and bank to a bill date and a stages value.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * sqlite bill stage
 */
public interface BillStageTable extends BaseColumns {

	public static final String TABLE_NAME = "BillStage";

	public static final String USER_ID = "user_id";
	public static final String UB_ID = "ub_id";
	public static final String BILL_ID = "bill_id";
	public static final String BANK_ID = "bank_id";
	public static final String BILL_DATE = "bill_date";
	public static final String STAGES = "stages";

	/**
	 * No column has a DEFAULT, so any value left out of an insert is stored as NULL. stages is
	 * declared TEXT rather than INTEGER.
	 */
	public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + _ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ USER_ID + " INTEGER,"
			+ UB_ID + " INTEGER,"
			+ BILL_ID + " INTEGER,"
			+ BANK_ID + " INTEGER,"
			+ BILL_DATE + " TEXT,"
			+ STAGES + " TEXT" 
			+ ")";

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/bill_stage");
}

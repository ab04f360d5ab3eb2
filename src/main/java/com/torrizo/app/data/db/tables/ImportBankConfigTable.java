/*
 * Holds the schema for bank import configuration rows and the URI that addresses the table. Each
 * row describes one bank with its names, a deletion flag and time, a type and name, and an
 * ordering index.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ImportBankConfigTable extends BaseColumns {

	static final String TABLE_NAME = "import_bank_config";
	
	static final String BANK_ID = "bank_id";
	static final String BANK_NAME = "bank_name";
	static final String SIMPLE_NAME = "simple_name";
	static final String FULL_NAME = "full_name";
	static final String IS_DELETED = "is_deleted";
	static final String DELETE_TIME = "delete_time";
	static final String BANK_TYPE = "bank_type";
	static final String ORDER_INDEX = "order_index";
	static final String BANK_TYPE_NAME = "bank_type_name";
	
	/**
	 * No column has a DEFAULT, so is_deleted and order_index are NULL, not 0, when an insert omits
	 * them. SQLite sorts NULLs first in an ascending ORDER BY on order_index.
	 */
	static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
			+ _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," 
			+ BANK_ID + " INTEGER," 
			+ BANK_NAME + " TEXT," 
			+ SIMPLE_NAME + " TEXT," 
			+ FULL_NAME + " TEXT," 
			+ IS_DELETED + " INTEGER," 
			+ DELETE_TIME + " TEXT," 
			+ BANK_TYPE + " INTEGER," 
			+ ORDER_INDEX + " INTEGER," 
			+ BANK_TYPE_NAME + " TEXT" + ")";
	
	static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/import_bank_config");
}

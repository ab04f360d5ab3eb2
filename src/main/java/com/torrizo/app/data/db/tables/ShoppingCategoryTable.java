/*
 * Schema for shopping categories and the URI for their table. Each row has a category id, a parent
 * id, a logo, a name and a delete flag.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ShoppingCategoryTable extends BaseColumns {

	public static final String TABLE_NAME = "ShoppingCategory";

	public static final String CATEGORY_ID = "category_id";
	public static final String PARENT_ID = "parent_id";
	public static final String LOGO = "logo";
	public static final String CATEGORY_NAME = "category_name";
	public static final String IS_DELETE = "is_delete";

	/**
	 * parent_id and is_delete default to 0, so rows inserted without them hold 0 rather than NULL.
	 * A query on parent_id = 0 therefore includes them.
	 */
	public static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME + "(" + _ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + CATEGORY_ID
			+ " INTEGER DEFAULT 0," + PARENT_ID
			+ " INTEGER DEFAULT 0," + LOGO
			+ " TEXT DEFAULT ''," + CATEGORY_NAME
			+ " TEXT DEFAULT ''," + IS_DELETE
			+ " INTEGER DEFAULT 0" + ")";

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/shopping_category");
}

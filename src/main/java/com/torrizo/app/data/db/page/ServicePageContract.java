/*
 * Holds the content URI, the column constants and the creation SQL for the ServicePageConfig
 * table. Its columns are those of the money page table without CONTENTS, and LABEL comes after
 * LINKURL. CREATE_TABLE_SQL uses the constants by simple name, so they must remain declared above
 * it.
 */
package com.torrizo.app.data.db.page;

import android.net.Uri;
import android.provider.BaseColumns;

public class ServicePageContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/service_page");

	public static final String APPPLATFORM = "APPPLATFORM";

	public static final String AID = "AID";

	public static final String STATUS = "STATUS";

	public static final String RANK = "RANK";

	public static final String APPTYPE = "APPTYPE";

	public static final String BADGE = "BADGE";

	public static final String CACHE = "CACHE";

	public static final String TITLE = "TITLE";

	public static final String IMGURL = "IMGURL";

	public static final String DESKEY = "DESKEY";

	public static final String LINKURL = "LINKURL";

	/**
	 * The constant is named Label, but its value, and therefore the column name, is LABEL in upper
	 * case like the other columns.
	 */
	public static final String Label = "LABEL";

	public static final String ITIME = "ITIME";

	public static final String UTIME = "UTIME";

	public static final String APPID = "APPID";

	/**
	 * Integer columns default to 0 and text columns to the empty string, so an insert that sets
	 * only some fields still produces a full row. IF NOT EXISTS leaves a table created with an
	 * older column list unchanged.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
	.append("CREATE TABLE IF NOT EXISTS ")
	.append("ServicePageConfig")
	.append("(")
	.append(_ID)
	.append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
	.append(APPID)
	.append(" INTEGER DEFAULT 0,")
	.append(APPPLATFORM)
	.append(" INTEGER DEFAULT 0,")
	.append(AID)
	.append(" INTEGER DEFAULT 0,")
	.append(STATUS)
	.append(" INTEGER DEFAULT 0,")
	.append(RANK)
	.append(" INTEGER DEFAULT 0,")
	.append(APPTYPE)
	.append(" INTEGER DEFAULT 0,")
	.append(BADGE)
	.append(" INTEGER DEFAULT 0,")
	.append(CACHE)
	.append(" INTEGER DEFAULT 0,")
	.append(TITLE)
	.append(" TEXT DEFAULT '',")
	.append(IMGURL)
	.append(" TEXT DEFAULT '',")
	.append(DESKEY)
	.append(" TEXT DEFAULT '',")
	.append(LINKURL)
	.append(" TEXT DEFAULT '',")
	.append(Label)
	.append(" TEXT DEFAULT '',")
	.append(ITIME)
	.append(" TEXT DEFAULT '',")
	.append(UTIME)
	.append(" TEXT DEFAULT ''")
	.append(")")
	.toString();
}

/*
 * Holds the content URI, the column constants and the creation SQL for the MoneyPageConfig table.
 * The table is a list of configurable page entries with title, contents, label, image and link
 * fields, plus rank, status, badge and cache values. As a class rather than an interface, it is
 * used only through its static members. CREATE_TABLE_SQL refers to the constants by simple name,
 * which Java allows in a static initializer only after their declarations, so they must stay above
 * it.
 */
package com.torrizo.app.data.db.page;

import android.net.Uri;
import android.provider.BaseColumns;

public class MoneyPageContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/money_page");

	public static final String APPPLATFORM = "APPPLATFORM";

	public static final String AID = "AID";

	public static final String STATUS = "STATUS";

	public static final String RANK = "RANK";

	public static final String APPTYPE = "APPTYPE";

	public static final String BADGE = "BADGE";

	public static final String CACHE = "CACHE";

	public static final String TITLE = "TITLE";

	public static final String CONTENTS = "CONTENTS";

	public static final String LABEL = "LABEL";

	public static final String IMGURL = "IMGURL";

	public static final String DESKEY = "DESKEY";

	public static final String LINKURL = "LINKURL";

	public static final String ITIME = "ITIME";

	public static final String UTIME = "UTIME";

	public static final String APPID = "APPID";

	/**
	 * Integer columns default to 0 and text columns to the empty string, so an insert that sets
	 * only a few fields still gives a full row. APPID is the first data column and LABEL comes
	 * between CONTENTS and IMGURL, so positional reads from a SELECT * cursor follow this order.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
	.append("CREATE TABLE IF NOT EXISTS ")
	.append("MoneyPageConfig")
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
	.append(CONTENTS)
	.append(" TEXT DEFAULT '',")
	.append(LABEL)
	.append(" TEXT DEFAULT '',")
	.append(IMGURL)
	.append(" TEXT DEFAULT '',")
	.append(DESKEY)
	.append(" TEXT DEFAULT '',")
	.append(LINKURL)
	.append(" TEXT DEFAULT '',")
	.append(ITIME)
	.append(" TEXT DEFAULT '',")
	.append(UTIME)
	.append(" TEXT DEFAULT ''")
	.append(")")
	.toString();
}

/*
 * Schema for chart data, with one value string per user and year, kept together with its CREATE
 * statement and content URI.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 统计图
 */
public interface ChartTable extends BaseColumns {

    static final String TABLE_NAME = "Chart";

    static final String USER_ID = "user_id";
    static final String YEAR = "year";
    static final String VALUE = "val";

    /**
     * The VALUE constant maps to the column val, so raw SQL must use the constant rather than the
     * word value.
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME
            + "("
            + _ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + USER_ID
            + " INTEGER DEFAULT 0,"
            + YEAR
            + " INTEGER DEFAULT 0,"
            + VALUE
            + " TEXT DEFAULT ''"
            + ")";

    static final Uri CONTENT_URI = Uri
            .parse("content://com.torrizo.app/chart");

}

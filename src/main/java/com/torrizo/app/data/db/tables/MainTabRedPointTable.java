/*
 * Schema for per-tab indicator rows and the URI that addresses them. Each row holds a tab number,
 * a state and a time string.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 主界面各个tab红点
 */
public class MainTabRedPointTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/main_tab_red_point");

    /**
     * The table is created as MainTabRedPoint, but no name constant exists, so callers must repeat
     * that literal. tab and state default to 0.
     */
    public static final String CREATE_SQL = new StringBuffer()
            .append("CREATE TABLE IF NOT EXISTS ")
            .append("MainTabRedPoint")
            .append("(")
            .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append("tab").append(" INTEGER DEFAULT 0, ")
            .append("state").append(" INTEGER DEFAULT 0, ")
            .append("time").append(" TEXT DEFAULT ''")
            .append(")").toString();
}

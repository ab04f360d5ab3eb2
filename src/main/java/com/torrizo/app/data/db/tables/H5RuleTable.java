/*
 * Schema for stored rule entries and the content URI for their table. Each entry ties a domain
 * string to a flag, a rule id, the rules text and a note.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public interface H5RuleTable extends BaseColumns{
    static final String TABLE_NAME = "h5rule";

    static final String DOMAIN = "domain";
    static final String FLAG = "flag";
    static final String RULE_ID = "rule_id";
    static final String RULES = "rules";
    static final String NOTE = "note";

    /**
     * No column has a DEFAULT, so omitted values are stored as NULL, and readers must allow for
     * NULL in every field.
     */
    static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DOMAIN + " TEXT,"
            + FLAG + " INTEGER,"
            + RULE_ID + " INTEGER,"
            + RULES + " TEXT,"
            + NOTE + " TEXT" + ")";

    static final Uri CONTENT_URI = Uri.parse("content://com.torrizo.app/h5rule");
}

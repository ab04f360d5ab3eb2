/*
 * Names the notice table, its columns and the content URI through which notice rows are read and
 * written, and builds the SQL that creates the table. Every column is declared TEXT and auto_id is
 * the primary key, so each stored row needs a distinct auto_id.
 */
package com.torrizo.app.msgcenter.model.dao;

import android.net.Uri;
import android.provider.BaseColumns;

public interface NoticeColumns extends BaseColumns {
	/**
	 * Every query and batch operation in NoticeDao targets this URI, and its authority matches the
	 * one NoticeDao passes to applyBatch.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/notice");

	public static final String TABLE_NAME = "notice";
	public static final String AUTO_ID = "auto_id";
	public static final String CONTENT = "content";
	public static final String LAST_TIME = "last_time";
	public static final String TITLE = "title";
	public static final String TYPE = "type";
	public static final String STATE = "state";
	public static final String CREATE_TIME = "create_time";
	public static final String USER_ID = "user_id";
	public static final String IS_DELETE = "is_delete";
	public static final String IS_READ = "is_read";
	public static final String NOTICE_URL = "notice_url";
	public static final String URL_TYPE = "url_type";
	public static final String PIC_URL = "pic_url";

	/**
	 * Produces "CREATE TABLE IF NOT EXISTS notice(auto_id TEXT, ... user_id TEXT, PRIMARY KEY
	 * (auto_id))". IF NOT EXISTS lets the statement run again on an existing table without error.
	 */
	String CREATE_TABLE_SQL = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ")
			.append(TABLE_NAME).append("(").append(AUTO_ID).append(" TEXT,")
			.append(CONTENT).append(" TEXT,").append(CREATE_TIME).append(" TEXT,")
			.append(IS_DELETE).append(" TEXT,").append(IS_READ).append(" TEXT,")
			.append(LAST_TIME).append(" TEXT,").append(STATE).append(" TEXT,")
			.append(TITLE).append(" TEXT,").append(TYPE).append(" TEXT,")
			.append(URL_TYPE).append(" TEXT,").append(PIC_URL).append(" TEXT,")
			.append(NOTICE_URL).append(" TEXT,").append(USER_ID).append(" TEXT,")
			.append(" PRIMARY KEY ").append("(").append(AUTO_ID)
			.append(")").append(")").toString();
}

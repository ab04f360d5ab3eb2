/*
 * Describes a table of violation records and its content URI. Each row has an against_id and a
 * vehicle_num with location, behavior, time, processing status, score, money, create and update
 * times, and coordinates. Its vehicle_num, province and city columns share names with the vehicle
 * tables, but no foreign key links them.
 */
package com.torrizo.app.data.db.vehicle;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ViolationRecordContract extends BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/violation_record");

	/**
	 * The table is created under the name ViolatonRecord, so raw SQL must use that exact spelling.
	 * Score, money and coordinates are stored as TEXT, so numeric comparison or summing in SQL
	 * needs a CAST. against_id is the only data column typed INTEGER.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("ViolatonRecord")
			.append("(").append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append(ViolationRecordContract.AGAINST_ID).append(" INTEGER,")
			.append(ViolationRecordContract.VEHICLE_NUM).append(" TEXT,")
			.append(ViolationRecordContract.PROVINCE).append(" TEXT,")
			.append(ViolationRecordContract.CITY).append(" TEXT,")
			.append(ViolationRecordContract.ADDR).append(" TEXT,")
			.append(ViolationRecordContract.BEHAVIOR).append(" TEXT,")
			.append(ViolationRecordContract.AGAINST_TIME).append(" TEXT,")
			.append(ViolationRecordContract.PROCESS_STATUS).append(" TEXT,")
			.append(ViolationRecordContract.AGAINST_SCORE).append(" TEXT,")
			.append(ViolationRecordContract.AGAINST_MONEY).append(" TEXT,")
			.append(ViolationRecordContract.CREATE_TIME).append(" TEXT,")
			.append(ViolationRecordContract.UPDATE_TIME).append(" TEXT,")
			.append(ViolationRecordContract.LAT).append(" TEXT,")
			.append(ViolationRecordContract.LNG).append(" TEXT")
			.append(")")
			.toString();

	/**
	 * against_id is separate from the AUTOINCREMENT _ID key and has no unique constraint, so
	 * inserting the same record twice creates two rows.
	 */
	public static final String AGAINST_ID = "against_id";
	
	public static final String VEHICLE_NUM = "vehicle_num";
	
	public static final String PROVINCE = "province";
	
	public static final String CITY = "city";
	
	public static final String ADDR = "addr";
	
	public static final String BEHAVIOR = "behavior";
	
	public static final String AGAINST_TIME = "against_time";
	
	public static final String PROCESS_STATUS = "process_status";
	
	public static final String AGAINST_SCORE = "against_score";
	
	public static final String AGAINST_MONEY = "against_money";
	
	public static final String CREATE_TIME = "create_time";
	
	public static final String UPDATE_TIME = "update_time";
	
	public static final String LAT = "lat";
	
	public static final String LNG = "lng";
	
}

/*
 * Describes the VehicleInfo table, holding vehicle_num, province, city, motor_num, frame_num, a
 * remark and the state of the last lookup, and provides its content URI. The SQL uses qualified
 * constant names, which lets it appear above their declarations.
 */
package com.torrizo.app.data.db.vehicle;

import android.net.Uri;
import android.provider.BaseColumns;

public interface VehicleInfoContract extends BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/vehicle_info");

	/**
	 * No column has a default or a unique constraint, so the same vehicle_num can appear in
	 * several rows unless callers prevent it. searchover and resultCode are INTEGERs that stay
	 * NULL until set.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("VehicleInfo")
			.append("(").append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append(VehicleInfoContract.VEHICLE_NUM).append(" TEXT,")
			.append(VehicleInfoContract.PROVINCE).append(" TEXT,")
			.append(VehicleInfoContract.CITY).append(" TEXT,")
			.append(VehicleInfoContract.MODIFY_TIME).append(" TEXT,")
			.append(VehicleInfoContract.MOTOR_NUM).append(" TEXT,")
			.append(VehicleInfoContract.FRAME_NUM).append(" TEXT,")
			.append(VehicleInfoContract.REMARK).append(" TEXT,")
			.append(VehicleInfoContract.SEARCHOVER).append(" INTEGER,")
			.append(VehicleInfoContract.RESULTCODE).append(" INTEGER")
			.append(")")
			.toString();

	public static final String VEHICLE_NUM = "vehicle_num";
	
	public static final String PROVINCE = "province";
	
	public static final String CITY = "city";
	
	public static final String MODIFY_TIME = "modify_time";
	
	public static final String MOTOR_NUM = "motor_num";
	
	public static final String FRAME_NUM = "frame_num";
	
	public static final String REMARK = "remark";
	
	public static final String SEARCHOVER = "searchover";
	
	/**
	 * The column name resultCode is in camel case, unlike the others. SQLite matches column names
	 * case-insensitively, so queries can use either case.
	 */
	public static final String RESULTCODE = "resultCode";

}

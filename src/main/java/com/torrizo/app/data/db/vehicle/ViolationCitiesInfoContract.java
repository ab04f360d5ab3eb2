/*
 * Describes the ViolationCitiesInfo table, which pairs a vehicle_num with a province and city, and
 * provides its content URI. Several rows can share one vehicle_num, because no key or unique
 * constraint covers that column.
 */
package com.torrizo.app.data.db.vehicle;

import android.net.Uri;
import android.provider.BaseColumns;

public interface ViolationCitiesInfoContract extends BaseColumns {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.torrizo.app/violation_cities_info");

	/**
	 * All three data columns are nullable TEXT with no default.
	 */
	public static final String CREATE_TABLE_SQL = new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ").append("ViolationCitiesInfo")
			.append("(").append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
			.append(ViolationCitiesInfoContract.VEHICLE_NUM).append(" TEXT,")
			.append(ViolationCitiesInfoContract.PROVINCE).append(" TEXT,")
			.append(ViolationCitiesInfoContract.CITY).append(" TEXT")
			.append(")")
			.toString();

	public static final String VEHICLE_NUM = "vehicle_num";
	
	public static final String PROVINCE = "province";
	
	public static final String CITY = "city";

}

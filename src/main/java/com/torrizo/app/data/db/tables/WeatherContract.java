/*
 * Names the Weather table, its content URI and its columns, and builds the statement that creates
 * the table when it is absent.
 */
package com.torrizo.app.data.db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

/*=========================================== 天气表 ========================================*/
public interface WeatherContract extends BaseColumns {
    final String tableName = "Weather";
    final Uri contentUri = Uri.parse("content://com.torrizo.app/weather");
    final String _id = "_id";
    final String shopping_sheet_id = "shopping_sheet_id";
    final String max_temperature = "max_temperature";
    final String min_temperature = "min_temperature";
    final String situation = "situation";
    final String wind_direction = "wind_direction";
    final String wind_force = "wind_force";
    final String image = "image";
    final String create_time = "create_time";

    /**
     * Only shopping_sheet_id has a default, 0. The temperatures, situation, wind, image and
     * create_time columns are TEXT with no default, so an insert that omits them stores NULL.
     * Temperatures come back as strings.
     */
    final String SQL_CREATE_TABLE = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(").append(_id)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append(shopping_sheet_id).append(" INTEGER DEFAULT 0,")
            .append(max_temperature).append(" TEXT,").append(min_temperature).append(" TEXT,").append(situation)
            .append(" TEXT,").append(wind_direction).append(" TEXT,").append(wind_force).append(" TEXT,").append(image)
            .append(" TEXT,").append(create_time).append(" TEXT").append(")").toString();
}

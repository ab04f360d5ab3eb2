/*
 * Lists, newest first, the distinct year-month keys cut from post_date in ShoppingSheet rows of
 * one user. It sends raw SQL through DataProvider.rawQueryUri and drops the 1900-01 key before
 * returning.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.torrizo.app.data.db.DataProvider;

import java.util.ArrayList;
import java.util.List;

public class ShoppingDateDao
{
  public static List<String> listDates(Context context, String userId)
  {
    ContentResolver resolver = context.getContentResolver();
    // In SQLite, SUBSTR with start 0 returns one character fewer than the length, so 8 yields the
    // first 7 characters: 2015-06-21 becomes 2015-06. The user id is quoted with sqlEscapeString,
    // and a null id becomes the text null.
    StringBuffer sql = new StringBuffer().append("select DISTINCT SUBSTR(").append("post_date,0,8)").append(" as da from ShoppingSheet").append(" where user_id").append(" = " + DatabaseUtils.sqlEscapeString(String.valueOf(userId))).append(" order by da desc");
    Cursor cursor = resolver.query(DataProvider.rawQueryUri, null, sql.toString(), null, null);
    List<String> dates = new ArrayList<String>();
    try{
        if ((cursor != null) && (cursor.moveToFirst()))
        {
        do
        {
          dates.add(cursor.getString(cursor.getColumnIndex("da")));
        }
        while (cursor.moveToNext());
      }
      // DISTINCT leaves at most one 1900-01 entry, so a single remove clears it.
      if (dates.contains("1900-01"))
        dates.remove("1900-01");
    }
    finally
    {
      if (cursor != null)
      {
    	  cursor.close();
      }
    }
    return dates;
  }
}

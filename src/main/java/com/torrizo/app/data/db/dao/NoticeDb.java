/*
 * Reads and maintains notice rows exposed through the content provider at
 * SysNoticeContract.contentUri. queryNotices builds a selection from the current time and a
 * category, then turns each row into a CardBillRecord with cursorToNotice. The other methods
 * change or delete rows without reading them. Every method is static and keeps no state, getting a
 * ContentResolver from the given Context on each call. The time comparisons depend on expire_time
 * being stored as text in the same yyyy-MM-dd HH:mm:ss form used here.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torrizo.app.data.db.tables.SysNoticeContract;
import com.torrizo.app.data.model.http.CardBillRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NoticeDb {

	/**
	 * Returns the status 0 notices of one category that have not yet expired, newest create_time
	 * first. When nothing matches it returns null, not an empty list.
	 */
	public static List<CardBillRecord> queryNotices(Context context, int category){
		ContentResolver resolver = context.getContentResolver();
		
		StringBuffer where = new StringBuffer();
		where.append("status").append(" = 0");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// The zero-padded, fixed-width pattern makes text order match time order, so the
		// expire_time >= 'now' test works on plain strings. A row that expires in the current
		// second still counts as live.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(cal.getTime());
		where.append(" and ").append("expire_time").append(" >= '").append(time).append("'");
		where.append(" and ").append("category").append(" = ").append(category);
		where.append(" order by ").append("create_time").append(" desc");
		
		List<CardBillRecord> entities = null;
		// sortOrder is passed as null, so the ordering travels inside the selection text built
		// above.
		Cursor cursor = resolver.query(SysNoticeContract.contentUri, null, where.toString(), null, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				entities = new ArrayList<CardBillRecord>();
				do {
					CardBillRecord sn = cursorToNotice(cursor);
					entities.add(sn);
				}while(cursor.moveToNext());
			}
		} finally {
			// The cursor is closed whether mapping finishes normally or throws.
			if(cursor != null)
				cursor.close();
		}
		return entities;
	}
	
	/**
	 * Copies the row the cursor is on into a new CardBillRecord without moving the cursor, so the
	 * caller drives iteration. The is_read column is not read here.
	 */
	private static CardBillRecord cursorToNotice(Cursor cursor){
		CardBillRecord cn = new CardBillRecord();
		
		long auto_id = cursor.getLong(cursor.getColumnIndex("auto_id"));
		int app_id = cursor.getInt(cursor.getColumnIndex("app_id"));
		String plat = cursor.getString(cursor.getColumnIndex("plat"));
		String title = cursor.getString(cursor.getColumnIndex("title"));
		String content = cursor.getString(cursor.getColumnIndex("content"));
		String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
		String expire_time = cursor.getString(cursor.getColumnIndex("expire_time"));
		String last_modify_time = cursor.getString(cursor.getColumnIndex("last_modify_time"));
		
		int notice_type = cursor.getInt(cursor.getColumnIndex("notice_type"));
		int icon = cursor.getInt(cursor.getColumnIndex("icon"));
		int status = cursor.getInt(cursor.getColumnIndex("status"));
		String photo_url = cursor.getString(cursor.getColumnIndex("photo_url"));
		int category = cursor.getInt(cursor.getColumnIndex("category"));
		int is_click = cursor.getInt(cursor.getColumnIndex("is_click"));
		
		cn.setAutoId(auto_id);
		cn.setAppId(app_id);
		cn.setPlat(plat);
		cn.setTitle(title);
		cn.setContent(content);
		cn.setCreateTime(create_time);
		cn.setExpireTime(expire_time);
		cn.setLastModifyTime(last_modify_time);
		cn.setNoticeType(notice_type);
		cn.setIcon(icon);
		cn.setStatus(status);
		cn.setPhotoUrl(photo_url);
		cn.setCategory(category);
		cn.setIsClick(is_click);
		return cn;
	}
	
	/**
	 * Removes only status 1 rows whose expire_time is strictly before now. Expired status 0 rows
	 * stay in the table; queryNotices simply leaves them out.
	 */
	public static void deleteExpiredNotices(Context context){
		ContentResolver resolver = context.getContentResolver();
		
		StringBuffer where = new StringBuffer();
		where.append("status").append(" = 1");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(cal.getTime());
		where.append(" and ").append("expire_time").append(" < '").append(time).append("'");
		resolver.delete(SysNoticeContract.contentUri, where.toString(), null);
	}
	
	/**
	 * With a null selection the update reaches every row, across all categories and statuses.
	 */
	public static void markAllNoticesRead(Context context){
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("is_read", 1);
		resolver.update(SysNoticeContract.contentUri, values, null, null);
	}
	
	/**
	 * Sets is_click on the one row whose auto_id matches. For example, updateNoticeClick(ctx, 7,
	 * 1) marks notice 7 as clicked.
	 */
	public static void updateNoticeClick(Context context, long auto_id, int clicked){
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("is_click", clicked);
		resolver.update(SysNoticeContract.contentUri, values, "auto_id = " + auto_id, null);
	}
	
	public static void deleteNoticesByCategory(Context context, int category){
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(SysNoticeContract.contentUri, "category = " + category, null);
	}
}

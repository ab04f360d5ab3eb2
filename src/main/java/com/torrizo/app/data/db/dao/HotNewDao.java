/*
 * Reads and writes hot news rows through the content resolver and converts them to and from HotNew
 * objects. Both readers sort by create_time, newest first, and pass each row through
 * cursorToHotNew. saveHotNews first asks which autoid values are already stored, then sends one
 * batch that updates those rows and inserts the rest, with toContentValues building each row.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.tables.HotNewTable;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HotNewDao {
	
	/**
	 * Returns null, not an empty list, when the context is null or the query yields no rows; a
	 * failure while reading is printed and the rows read so far are returned.
	 */
	public static List<HotNew> getHotNews(Context context) {
		if(context == null)
			return null;
		List<HotNew> hotNews = null;
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(HotNewTable.CONTENT_URI, null, null, null, "create_time DESC");
		try {
			if(cursor != null && cursor.moveToFirst()){
				hotNews = new ArrayList<HotNew>();
				do{
					HotNew hotNew = cursorToHotNew(cursor);
					if(hotNew != null){
						hotNews.add(hotNew);
					}
				}while(cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(cursor != null)
				cursor.close();
		}
		return hotNews;
	}
	
	/**
	 * Takes its context from the application singleton instead of a parameter, and binds msg_type
	 * as a string, e.g. 2 becomes "2". Returns null when nothing matches.
	 */
	public static List<HotNew> getHotNewsByType(int msgType){
		Context context = ZhangdanApplication.getInstance();
		List<HotNew> hotNews = null;
        ContentResolver resolver = context.getContentResolver();
        String selection = "msg_type =?";
        String[] selectionArgs = new String[]{msgType + ""};
        Cursor cursor = resolver.query(HotNewTable.CONTENT_URI, null,
                selection, selectionArgs, "create_time DESC");
        if (cursor != null && cursor.moveToFirst()) {
        	hotNews = new ArrayList<HotNew>();
        	try{
        		do{
        			HotNew hotNew = cursorToHotNew(cursor);
        			if(hotNew != null)
        				hotNews.add(hotNew);
        		}while(cursor.moveToNext());
        	}catch(Exception e){
        		// An exception ends the loop but keeps the rows already added, and the cursor is
        		// still closed below.
        		LogUtil.logError("error", Log.getStackTraceString(e));
        	}
        }
        if(cursor != null)
        	cursor.close();
		return hotNews;
	}
	
	/**
	 * Maps one row to a HotNew: read_time goes into the timestamp field and msg_type into
	 * sortOrder. If any read throws, the error is printed and the partly filled object is returned
	 * rather than null.
	 */
	private static HotNew cursorToHotNew(Cursor cursor){
		HotNew hotNew = null;
		if(cursor == null)
			return hotNew;
		try {
			hotNew = new HotNew();
			hotNew.setActionType(cursor.getInt(cursor.getColumnIndex("action_type")));
			hotNew.setActionValue(cursor.getString(cursor.getColumnIndex("action_value")));
			hotNew.setAutoId(cursor.getInt(cursor.getColumnIndex("autoid")));
			hotNew.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
			hotNew.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
			hotNew.setTimestamp(cursor.getString(cursor.getColumnIndex("read_time")));
			hotNew.setLastModifyTime(cursor.getString(cursor.getColumnIndex("last_modify_time")));
			hotNew.setHot(cursor.getInt(cursor.getColumnIndex("is_hot")));
			hotNew.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
			hotNew.setTarget(cursor.getInt(cursor.getColumnIndex("target")));
			hotNew.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			hotNew.setSortOrder(cursor.getInt(cursor.getColumnIndex("msg_type")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return hotNew;
	}
	
	/**
	 * The where clause uses not in, so this keeps only rows whose autoid is in the list and
	 * deletes every other row; for ids [3, 7] the clause is autoid not in(3,7). A null or empty
	 * list returns early and deletes nothing.
	 */
	public static void deleteHotNewsByIds(Context context, List<Integer> ids){
		if(context == null || ids == null || ids.size() == 0)
			return;
		ContentResolver resolver = context.getContentResolver();
		if(ids.size() > 0){
			StringBuffer where = new StringBuffer();
			where.append("autoid").append(" not in(");
			// Each id is followed by a comma, and the last comma is removed after the loop, before
			// the closing parenthesis.
			for(int id : ids)
				where.append(id).append(",");
			where.deleteCharAt(where.length() - 1);
			where.append(")");
			resolver.delete(HotNewTable.CONTENT_URI, where.toString(), null);
		}
	}
	
	/**
	 * Upserts by autoid. One query collects the autoid values already stored, then each item
	 * becomes an update of its row or an insert, and all of them run in one applyBatch call.
	 * Remote and batch failures are only printed, so the caller sees no error.
	 */
	public static void saveHotNews(Context context, List<HotNew> hotNews){
		if(context == null || hotNews == null || hotNews.size() == 0)
			return;
		ContentResolver resolver = context.getContentResolver();
		ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
		List<Integer> insertedAutoIds = new ArrayList<Integer>();
		if(hotNews.size() > 0){
			StringBuffer where = new StringBuffer();
			where.append("autoid").append(" in(");
			for(HotNew hotNew : hotNews){
				where.append(hotNew.getAutoId()).append(",");
			}
			where.deleteCharAt(where.length() - 1);
			where.append(")");
			// Only autoid is projected; for items with autoids 5 and 9 the selection is autoid
			// in(5,9).
			Cursor cursor = resolver.query(HotNewTable.CONTENT_URI, new String[]{"autoid"}, where.toString(), null, null);
			try{
				if(cursor != null && cursor.moveToFirst()){
					do{
						insertedAutoIds.add(cursor.getInt(cursor.getColumnIndex("autoid")));
					}while(cursor.moveToNext());
				}
			}
			finally{
				if(cursor != null)
					cursor.close();
			}
		}
		
		for(HotNew hotNew : hotNews){
			ContentValues values = toContentValues(hotNew);
			ContentProviderOperation.Builder builder = null;
			int autoId = hotNew.getAutoId();
			boolean isContainAutoId = false;
			for(int id : insertedAutoIds){
				if(autoId == id){
					isContainAutoId = true;
					break;
				}
			}
			if(isContainAutoId){
				builder = ContentProviderOperation
						.newUpdate(HotNewTable.CONTENT_URI)
						.withValues(values)
						.withSelection("autoid = " + autoId, null);
			}
			else {
				builder = ContentProviderOperation
						.newInsert(HotNewTable.CONTENT_URI)
						.withValues(values);
			}
			operationList.add(builder.build());
		}
		try {
			resolver.applyBatch("com.torrizo.app", operationList);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for a null item. read_time is written only when isEnabled() is true, so
	 * otherwise an update leaves the stored read time unchanged and an insert leaves it unset.
	 */
	private static ContentValues toContentValues(HotNew hotNew){
		if(hotNew == null)
			return null;
		ContentValues values = new ContentValues();
		values.put("autoid", hotNew.getAutoId());
		values.put("create_time", hotNew.getCreateTime());
		values.put("img_url", hotNew.getImgUrl());
		values.put("title", hotNew.getTitle());
		values.put("action_type", hotNew.getActionType());
		values.put("action_value", hotNew.getActionValue());
		values.put("is_hot", hotNew.getHot());
		values.put("status", hotNew.getStatus());
		values.put("target", hotNew.getTarget());
		values.put("msg_type", hotNew.getSortOrder());
		if(hotNew.isEnabled())
			values.put("read_time", hotNew.getTimestamp());
		values.put("last_modify_time", hotNew.getLastModifyTime());
		return values;
	}
}

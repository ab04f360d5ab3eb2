/*
 * Keeps a queue of pending work items in the table behind SyncTaskContract.contentUri. Each row
 * has a task type string, a key, up to two values (val and val2), and last_check_time set to the
 * insert time in milliseconds. Save methods always insert a new row, and query methods return the
 * rows of one task type mapped through cursorToSyncTask. Once the work is handled, deleteSyncTask
 * removes a row by the _id carried in the returned SyncTask. Every task type shares the same
 * column layout, so what key and val mean depends on the task string.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.torrizo.app.data.db.tables.SyncTaskContract;
import com.torrizo.app.data.model.SyncTask;

import java.util.ArrayList;
import java.util.List;

public class SyncTaskDb {

	/**
	 * Queues a bill_return row with the card id as key, the bill id as val and the user id as
	 * val2. Each call adds a row, even if an identical one already exists.
	 */
	public static void saveBillReturnTask(Context context, String card_id, int bill_id, String user_id) {
		ContentResolver resolver = context.getContentResolver();
		
		ContentValues values = new ContentValues();
		values.put("task", "bill_return");
		values.put("key", card_id);
		values.put("val", bill_id);
		values.put("val2", user_id);
		values.put("last_check_time", System.currentTimeMillis());
		
		resolver.insert(SyncTaskContract.contentUri, values);
	}
	
	/**
	 * Returns every bill_return row regardless of key, or null when there are none.
	 */
	public static List<SyncTask> queryBillReturnTasks(Context context){
		ContentResolver resolver = context.getContentResolver();
		String selection = "task = 'bill_return'";
		List<SyncTask> entities = null;
		Cursor cursor = resolver.query(SyncTaskContract.contentUri, null, selection, null, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				entities = new ArrayList<SyncTask>();
				do {
					SyncTask st = cursorToSyncTask(cursor);
					entities.add(st);
				}while(cursor.moveToNext());
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return entities;
	}
	
	
	/**
	 * Queues a del_return_record row with the local record id as key and the remote id as val.
	 */
	public static void saveDelReturnRecordTask(Context context, String record_id, int remote_id) {
		Log.d("SyncTaskDbUtil", "saveDelReturnRecordTask "+remote_id);
		ContentResolver resolver = context.getContentResolver();
		
		ContentValues values = new ContentValues();
		values.put("task", "del_return_record");
		values.put("key", record_id);
		values.put("val", remote_id);
		values.put("last_check_time", System.currentTimeMillis());
		
		resolver.insert(SyncTaskContract.contentUri, values);
	}
	
	/**
	 * Returns the del_return_record rows for one record id, or null when there are none. The task
	 * name and key are bound as arguments.
	 */
	public static List<SyncTask> queryDelReturnRecordTasks(Context context, String record_id){
		ContentResolver resolver = context.getContentResolver();
		String selection = "task = ? and key = ?";
		String[] args = {"del_return_record", record_id};
		List<SyncTask> entities = null;
		Cursor cursor = resolver.query(SyncTaskContract.contentUri, null, selection, args, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				entities = new ArrayList<SyncTask>();
				do {
					SyncTask st = cursorToSyncTask(cursor);
					entities.add(st);
				}while(cursor.moveToNext());
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return entities;
	}
	
	/**
	 * Queues a mail_account row keyed by email, with the password in val.
	 */
	public static void saveMailAccountTask(Context context, String email, String password) {
		ContentResolver resolver = context.getContentResolver();
		
		ContentValues values = new ContentValues();
		values.put("task", "mail_account");
		values.put("key", email);
		values.put("val", password);
		values.put("last_check_time", System.currentTimeMillis());
		
		resolver.insert(SyncTaskContract.contentUri, values);
	}
	
	/**
	 * Returns the mail_account rows whose key equals email, or null when there are none.
	 */
	public static List<SyncTask> queryMailAccountTasks(Context context, String email){
		ContentResolver resolver = context.getContentResolver();
		String selection = "task = ? and key = ?";
		String[] args = {"mail_account", email};
		List<SyncTask> entities = null;
		Cursor cursor = resolver.query(SyncTaskContract.contentUri, null, selection, args, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				entities = new ArrayList<SyncTask>();
				do {
					SyncTask st = cursorToSyncTask(cursor);
					entities.add(st);
				}while(cursor.moveToNext());
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return entities;
	}
	
	/**
	 * Queues a shopping_remark row with the shopping id as key and the remark text as val.
	 */
	public static void saveShoppingRemarkTask(Context context, String shopping_id, String remark) {
		ContentResolver resolver = context.getContentResolver();
		
		ContentValues values = new ContentValues();
		values.put("task", "shopping_remark");
		values.put("key", shopping_id);
		values.put("val", remark);
		values.put("last_check_time", System.currentTimeMillis());
		
		resolver.insert(SyncTaskContract.contentUri, values);
	}
	
	/**
	 * Returns the shopping_remark rows for one shopping id, or null when there are none.
	 */
	public static List<SyncTask> queryShoppingRemarkTasks(Context context, String shopping_id){
		ContentResolver resolver = context.getContentResolver();
		String selection = "task = ? and key = ?";
		String[] args = {"shopping_remark", shopping_id};
		List<SyncTask> entities = null;
		Cursor cursor = resolver.query(SyncTaskContract.contentUri, null, selection, args, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				entities = new ArrayList<SyncTask>();
				do {
					SyncTask st = cursorToSyncTask(cursor);
					entities.add(st);
				}while(cursor.moveToNext());
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return entities;
	}
	
	/**
	 * Deletes the single row whose _id matches, which is the id cursorToSyncTask copies into
	 * SyncTask.
	 */
	public static void deleteSyncTask(Context context, int syncTask_id) {
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(SyncTaskContract.contentUri, "_id = " + syncTask_id, null);
	}

	/**
	 * Maps the cursor's current row into a SyncTask; the task and last_check_time columns are not
	 * copied. Integer values written into val come back as text, so a bill id of 42 reads as "42".
	 */
	private static SyncTask cursorToSyncTask(Cursor cursor){
		int _id = cursor.getInt(cursor.getColumnIndex("_id"));
		String key = cursor.getString(cursor.getColumnIndex("key"));
		String val = cursor.getString(cursor.getColumnIndex("val"));
		String val2 = cursor.getString(cursor.getColumnIndex("val2"));
		
		SyncTask entity = new SyncTask();
		entity.setId(_id);
		entity.setKey(key);
		entity.setVal(val);
		entity.setVal2(val2);
		return entity;
	}
}

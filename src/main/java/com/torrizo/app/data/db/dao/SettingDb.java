/*
 * Stores small settings as rows in the table behind SysMasterContract.contentUri. Each row is
 * keyed by type and name, plus user_id where the setting differs by user, and holds the setting
 * text in val. Every writer follows the same pattern: query for a matching row, then update it if
 * found or insert one otherwise. Three kinds of setting live here: per-module last-modify times,
 * the single current-user-info entry, and a per-user comma-separated list of card ids under
 * NewWarn. Changes to NewWarn are announced with a NewWarnEvent on the default EventBus.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.tables.SysMasterContract;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SettingDb {

	/**
	 * Takes the Context and user id from the ZhangdanApplication singleton, so it always reads the
	 * current user's value.
	 */
	public static String getLastModifyTime(String moduleName){
		return queryLastModifyTime(ZhangdanApplication.getInstance(), ZhangdanApplication.getInstance().getCurrentUserId(), moduleName);
	}
	
	public static void setLastModifyTime(String moduleName, String time){
		saveLastModifyTime(ZhangdanApplication.getInstance(), ZhangdanApplication.getInstance().getCurrentUserId(), moduleName, time);
	}
	
	/**
	 * Returns the stored val for this user and module. It returns an empty string when context is
	 * null or no row matches, and reads only the first matching row.
	 */
	public static String queryLastModifyTime(Context context, String user_id, String name){
		if(null == context){
			return "";
		}
		ContentResolver resolver = context.getContentResolver();
		String selection = "type = 'LastModifyTime'" 
				+ " and name = ?"
				+ " and user_id = ?";
		// String.valueOf turns a null name or user_id into the text "null" for the bound argument.
		String[] args = {String.valueOf(name), String.valueOf(user_id)};
		Cursor cursor = resolver.query(SysMasterContract.contentUri, new String[]{"val"}, selection, args, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				return cursor.getString(0);
			}
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		return "";
	}
	
	/**
	 * The method is synchronized on the class, so two callers in this process cannot both find no
	 * row and both insert. The existence query and the write happen under the same lock.
	 */
	public static synchronized void saveLastModifyTime(Context context, String user_id, String name, String time){
		if(null == context){
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("type", "LastModifyTime");
		values.put("user_id", user_id);
		values.put("val", time);
		values.put("name", name);
		
		boolean exists = false;
		String selection = "type = 'LastModifyTime'" 
				+ " and name = ?"
				+ " and user_id = ?";
		String[] args = {String.valueOf(name), String.valueOf(user_id)};
		Cursor cursor = resolver.query(SysMasterContract.contentUri, new String[]{"name"}, selection, args, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				exists = true;
			}
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		// The update reuses the lookup selection and args, so only the row just found is
		// rewritten.
		if(exists){
			resolver.update(SysMasterContract.contentUri, values, selection, args);
		}else{
			resolver.insert(SysMasterContract.contentUri, values);
		}
	}
	
	/**
	 * Upserts the single global CurrentUserInfo row, which is not scoped by user_id. Returns false
	 * only when context or resolver is null; otherwise it returns true, whatever the write
	 * affected.
	 */
	public static boolean saveCurrentUserInfo(Context context, String userInfo){
		if(null == context){
			return false;
		}
		ContentResolver resolver = context.getContentResolver();
		if(null == resolver){
			return false;
		}
		
		String selection = "type = 'key'" 
				+ " and name = 'CurrentUserInfo'";
		boolean exists = false;
		Cursor cursor = resolver.query(SysMasterContract.contentUri, new String[]{"name"}, selection, null, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				exists = true;
			}
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		
		ContentValues values = new ContentValues();
		values.put("name", "CurrentUserInfo");
		values.put("type", "key");
		values.put("val", userInfo);
		
		if(exists){
			resolver.update(SysMasterContract.contentUri, values, selection, null);
		}else{
			resolver.insert(SysMasterContract.contentUri, values);
		}
		return true;
	}

	/**
	 * Returns the stored user info, or an empty string when no row exists.
	 */
	public static String getCurrentUserInfo(Context context){
		ContentResolver resolver = context.getContentResolver();
		
		String selection = "type = 'key'" 
				+ " and name = 'CurrentUserInfo'";
		
		Cursor cursor = resolver.query(SysMasterContract.contentUri, new String[]{"val"}, selection, null, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				return cursor.getString(0);
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return "";
	}
	
	/**
	 * Replaces the whole NewWarn value for userId with cardId, which may be a comma-separated list
	 * as built by removeNewWarnItem. It then posts a NewWarnEvent so subscribers reload.
	 */
	public static void saveNewWarn(Context context, String userId, String cardId){
		if(null == context){
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		
		String selection = "type = 'key'" 
				+ " and name = 'NewWarn'" 
				+ " and user_id = ?";
		String[] args = {String.valueOf(userId)};
		
		boolean exists = false;
		Cursor cursor = resolver.query(SysMasterContract.contentUri, new String[]{"val"}, selection, args, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				exists = true;
			}
		} finally {
			if(cursor != null){
				cursor.close();
			}
		}
		
		ContentValues values = new ContentValues();
		values.put("name", "NewWarn");
		values.put("type", "key");
		values.put("user_id", userId);
		values.put("val", cardId);
		
		if(exists){
			resolver.update(SysMasterContract.contentUri, values, selection, args);
		}else{
			resolver.insert(SysMasterContract.contentUri, values);
		}
		EventBus.getDefault().post(new NewWarnEvent());
	}
	
	/**
	 * Unlike the other getters, this returns null, not an empty string, when the user has no
	 * NewWarn row.
	 */
	public static String getNewWarn(Context context, String userId){
		String result = null;
		ContentResolver resolver = context.getContentResolver();
		
		String selection = "type = 'key'" 
				+ " and name = 'NewWarn'" 
				+ " and user_id = ?";
		String[] args = {String.valueOf(userId)};
		
		Cursor cursor = resolver.query(SysMasterContract.contentUri, new String[]{"val"}, selection, args, null);
		try {
			if(cursor != null && cursor.moveToFirst()){
				result = cursor.getString(0);
			}
		} finally {
			if(cursor != null)
				cursor.close();
		}
		
		return result;
	}
	
	// The stored value is a comma-separated list; rebuild it without the given entry.
	public static void removeNewWarnItem(Context context, String userId, String cardId){
		// Example: a stored value of "12,34,12" with cardId "12" keeps only ["34"], so every
		// occurrence is dropped. A null value from getNewWarn gives an empty list, and an empty
		// string is saved.
		String warns = getNewWarn(context, userId);
		List<String> arr = new ArrayList<String>();
		if(null != warns){
			String[] subs = warns.split(",");
			if(null != subs){
				for(String sub : subs){
					if(!sub.equals(cardId)){
						arr.add(sub);
					}
				}
			}
		}
		// Each entry gets a leading comma, and the first comma is removed afterwards: ["34","56"]
		// becomes ",34,56" and then "34,56".
		StringBuffer sb = new StringBuffer();
		for(String sub : arr){
			sb.append(",");
			sb.append(sub);
		}
		if(sb.length() > 0){
			sb.delete(0, 1);
		}
		saveNewWarn(context, userId, sb.toString());
		// saveNewWarn has already posted one NewWarnEvent, so a single removal posts two.
		EventBus.getDefault().post(new NewWarnEvent());
	}
	
	/**
	 * Empty marker event that carries no data; subscribers read the new list with getNewWarn.
	 */
	public static class NewWarnEvent {}
}

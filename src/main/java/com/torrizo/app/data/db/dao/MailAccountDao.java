/*
 * Keeps the local mail account table in step with account data. saveMailAccounts upserts
 * MailAccount records by auto_id in one batch, and saveMailAccountInfo upserts one MailAccountInfo
 * keyed by user and auto_id. getMailAccounts reads a user's non-deleted accounts, and the two
 * delete methods remove rows by account name or by auto_id. The two writers set different column
 * sets on the same rows, and an update leaves the columns it does not set as stored.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torrizo.app.data.db.tables.MailAccountTable;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.data.model.http.MailAccount;

import java.util.ArrayList;
import java.util.List;

public class MailAccountDao {
	
	/**
	 * Queries which auto_id values already exist, then queues an update for those and an insert
	 * for the rest, and applies them all in one batch whose failures are only printed.
	 */
	public static void saveMailAccounts(Context context, List<MailAccount> mailAccounts){
		if(mailAccounts == null || mailAccounts.isEmpty() || context == null)
			return;
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		ContentResolver resolver = context.getContentResolver();
		List<Long> insertedAutoIds = new ArrayList<Long>();
		if(mailAccounts.size() > 0){
			StringBuffer where = new StringBuffer();
			where.append("auto_id").append(" in(");
			for(MailAccount mailAccount : mailAccounts){
				where.append(mailAccount.getAutoId()).append(",");
			}
			where.deleteCharAt(where.length() - 1);
			where.append(")");
			// For accounts with auto ids 10 and 12 the selection is auto_id in(10,12); the ids are
			// longs and are compared as longs below.
			Cursor cursor = resolver.query(MailAccountTable.CONTENT_URI, new String[]{"auto_id"}, 
					where.toString(), null, null);
			try{
				if(cursor != null && cursor.moveToFirst()){
					do{
						insertedAutoIds.add(cursor.getLong(cursor.getColumnIndex("auto_id")));
					}while(cursor.moveToNext());
				}
			}
			finally{
				if(cursor != null)
					cursor.close();
			}
			
		}
		for(MailAccount mailAccount : mailAccounts){
			ContentValues values = toContentValues(mailAccount);
			ContentProviderOperation.Builder builder = null;
			long autoId = mailAccount.getAutoId();
			boolean isContainAutoId = false;
			for(long id : insertedAutoIds){
				if(autoId == id){
					isContainAutoId = true;
					break;
				}
			}
			// Updates match on auto_id alone, not user_id, so a row with that auto_id is
			// overwritten whichever user it belongs to.
			if(isContainAutoId){
				builder = ContentProviderOperation
						.newUpdate(MailAccountTable.CONTENT_URI)
						.withValues(values)
						.withSelection("auto_id = " + autoId, null);
			}
			else {
				builder = ContentProviderOperation
						.newInsert(MailAccountTable.CONTENT_URI)
						.withValues(values);
			}
			operations.add(builder.build());
		}
		try {
			resolver.applyBatch("com.torrizo.app", operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the full set of account columns, including is_deleted, but no local password or
	 * local_times columns, so an update keeps those local values.
	 */
	private static ContentValues toContentValues(MailAccount mailAccount){
		ContentValues values = new ContentValues();
		values.put("auto_id", mailAccount.getAutoId());
		values.put("user_id", mailAccount.getUserId());
		values.put("mail_account", mailAccount.getMailAccount());
		values.put("pop_state", mailAccount.getPopState());
		values.put("last_pop_msg", mailAccount.getLastPopMsg());
		values.put("last_pop_time", mailAccount.getLastPopTime());
		values.put("web_login_state", mailAccount.getWebLoginState());
		values.put("last_web_access_msg", mailAccount.getLastWebAccessMsg());
		values.put("last_web_access_time", mailAccount.getLastWebAccessTime());
		values.put("trans_setting_state", mailAccount.getTransSettingState());
		values.put("is_deleted", mailAccount.getIsDeleted());
		values.put("app_email_key", mailAccount.getAppEmailKey());
		return values;
	}
	
	/**
	 * Returns null for a null context, an empty user id or no matching row. Rows whose is_deleted
	 * is not 0 are skipped, and only some columns, including the local password fields, are copied
	 * into each MailAccountInfo.
	 */
	public static List<MailAccountInfo> getMailAccounts(Context context, String userId){
		if(context == null || TextUtils.isEmpty(userId))
			return null;
		List<MailAccountInfo> mailAccountInfos = null;
		ContentResolver resolver = context.getContentResolver();
		String selection = "user_id = ? and is_deleted = 0";
		String[] selectionArgs = new String[]{userId};
		Cursor cursor = resolver.query(MailAccountTable.CONTENT_URI, null, selection, selectionArgs, null);
		try{
			if(cursor != null && cursor.moveToFirst()){
				mailAccountInfos = new ArrayList<MailAccountInfo>();
				do{
					MailAccountInfo mailAccountInfo = new MailAccountInfo();
					mailAccountInfo.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
					mailAccountInfo.setAutoId(cursor.getLong(cursor.getColumnIndex("auto_id")));
					mailAccountInfo.setMailAccount(cursor.getString(cursor.getColumnIndex("mail_account")));
					mailAccountInfo.setLocalPw(cursor.getString(cursor.getColumnIndex("local_pw")));
					mailAccountInfo.setLocalSpecialPw(cursor.getString(cursor.getColumnIndex("local_special_pw")));
					mailAccountInfo.setLocalTimes(cursor.getString(cursor.getColumnIndex("local_times")));
					mailAccountInfo.setLastWebAccessTime(cursor.getString(cursor.getColumnIndex("last_web_access_time")));
					mailAccountInfo.setAppEmailKey(cursor.getString(cursor.getColumnIndex("app_email_key")));
					mailAccountInfos.add(mailAccountInfo);
				}while(cursor.moveToNext());
			}
		}
		finally{
			if(cursor != null)
				cursor.close();
		}
		return mailAccountInfos;
	}
	
	/**
	 * 新增或更新MailAccount信息
	 */
	public static void saveMailAccountInfo(Context context, MailAccountInfo mailAccountInfo){
		if(context == null || mailAccountInfo == null)
			return;
		ContentResolver resolver = context.getContentResolver();
		String selection = "user_id = ? and auto_id = ?";
		// The auto id is bound as a string argument, e.g. 10 becomes "10".
		String[] selectionArgs = new String[]{mailAccountInfo.getUserId(), mailAccountInfo.getAutoId() + ""};
		boolean isExistMailAccountInfo = false;
		// Only _id is projected because the query just tests whether a matching row exists.
		Cursor cursor = resolver.query(MailAccountTable.CONTENT_URI, new String[]{"_id"},
				selection, selectionArgs, null);
		try{
			if(cursor != null && cursor.moveToFirst()){
				isExistMailAccountInfo = true;
			}
		}
		finally{
			if(cursor != null)
				cursor.close();
		}
		// Only five columns are written, so updating an existing row keeps its other values, such
		// as pop state and local passwords.
		ContentValues values = new ContentValues();
		values.put("auto_id", mailAccountInfo.getAutoId());
		values.put("user_id", mailAccountInfo.getUserId());
		values.put("mail_account", mailAccountInfo.getMailAccount());
		values.put("last_web_access_time", mailAccountInfo.getLastWebAccessTime());
		values.put("local_times", mailAccountInfo.getLocalTimes());
		if (isExistMailAccountInfo) 
			resolver.update(MailAccountTable.CONTENT_URI, values, selection, selectionArgs);
		else
			resolver.insert(MailAccountTable.CONTENT_URI, values);
	}
	
	/**
	 * Deletes by account name within the user; if several rows share that name, all of them are
	 * removed.
	 */
	public static void deleteMailAccount(Context context, String userId, String mailAccount){
		if(context == null || TextUtils.isEmpty(userId))
			return;
		ContentResolver resolver = context.getContentResolver();
		String where = "user_id = ? and mail_account = ?";
		String[] selectionArgs = new String[]{userId, mailAccount};
		resolver.delete(MailAccountTable.CONTENT_URI, where, selectionArgs);
	}
	
	/**
	 * Queues one delete per auto id, each also limited to the user, and runs them as one batch;
	 * any exception, not only remote or batch ones, is caught and printed.
	 */
	public static void deleteMailAccounts(Context context, String userId, long[] autoIds){
		if(context == null || TextUtils.isEmpty(userId) || autoIds.length <= 0)
			return;
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for(long autoId : autoIds){
			ContentProviderOperation operation = ContentProviderOperation
					.newDelete(MailAccountTable.CONTENT_URI)
					.withSelection("user_id = ? and auto_id = ?", 
							new String[]{userId, autoId + ""}).build();
			operations.add(operation);
		}
		ContentResolver resolver = context.getContentResolver();
		try{
			resolver.applyBatch("com.torrizo.app", operations);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}

/*
 * Reads and writes card transaction rows of UpShoppingSheetTable through the ContentResolver,
 * turning each row into a UnionpayShopping with fromCursor and back into ContentValues with
 * toValues. Every public method except deleteByCard is static synchronized, so they take turns on
 * the class lock within one process. saveAll first asks mapIdsByUser which auto_id values the user
 * already has stored, then applies one batch of updates and inserts. Null or empty arguments
 * short-circuit to null, 0, false or an empty map. The list queries other than queryList return
 * null, not an empty list, when no row matches.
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
import android.util.Log;

import com.torrizo.app.data.db.schema.UpShoppingSheetTable;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionpayShoppingDao {
	private static final String TAG = UnionpayShoppingDao.class.getSimpleName();
	
	/**
	 * Passes projection, selection and sort straight to the provider. Rows whose _id is empty are
	 * skipped. Nothing found gives an empty list; only a null context gives null.
	 */
	public static synchronized List<UnionpayShopping> queryList(Context context, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		if (context == null) {
			return null;
		}
		List<UnionpayShopping> usList = new ArrayList<UnionpayShopping>();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				do {
					UnionpayShopping us = fromCursor(cursor);
					if (null != us) {
						usList.add(us);
					}
				} while (cursor.moveToNext());
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return usList;
	}
	
	/**
	 * Loads every column of every row and only uses the cursor's row count.
	 */
	public static synchronized int countAll(Context context) {
		if(context == null) {
			return 0;
		}
		Cursor cursor = context.getContentResolver().query(UpShoppingSheetTable.CONTENT_URI,
				null, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getCount();
			}
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * True as soon as the full-table query yields a first row.
	 */
	public static synchronized boolean hasAny(Context context) {
		if(context == null) {
			return false;
		}
		Cursor cursor = context.getContentResolver().query(UpShoppingSheetTable.CONTENT_URI,
				null, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				return true;
			}
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Stamps each record with user_id, mutating the caller's objects. A record whose auto_id is
	 * already stored for this user becomes an update of that _id, and any other record becomes an
	 * insert. Failures are only logged, so the caller gets no signal.
	 */
	public static synchronized void saveAll(Context context, List<UnionpayShopping> usList, String user_id) {
		if (usList == null || usList.isEmpty() || context == null || TextUtils.isEmpty(user_id)) {
			return;
		}
		final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		final ContentResolver resolver = context.getContentResolver();
		if(resolver == null) {
			return;
		}
		// Snapshot taken once before the loop: two incoming records that share an auto_id not yet
		// stored both become inserts.
		Map<String, String> autoIds = mapIdsByUser(context, user_id);
		for (UnionpayShopping us : usList) {
			if (us == null) {
				continue;
			}
			us.setUserId(user_id);
			
			final ContentValues values = toValues(us);
			String id = null;
			// Linear scan of the _id to auto_id map for every record, so the cost is records times
			// stored rows. A stored row with a null auto_id never matches.
			for (String _id : autoIds.keySet()) {
				if (us.getAutoId() != null && us.getAutoId().equals(autoIds.get(_id))) {
					id = _id;
					break;
				}
			}
			if (id != null) {
	        	ContentProviderOperation.Builder builder;
				// toValues leaves out is_new, so an update keeps the stored value unless the
				// incoming one is above 1. For example, incoming 1 leaves it unchanged, while
				// incoming 2 overwrites it.
				if (us.getIsNew() > 1) {
					values.put("is_new", us.getIsNew());
				}
				// The _id comes from the provider's own rows and is concatenated into the
				// selection, not bound as an argument.
				builder = ContentProviderOperation.newUpdate(UpShoppingSheetTable.CONTENT_URI).withValues(values).withSelection("_id=" +id, null);
				operations.add(builder.build());
	        } else {
	        	ContentProviderOperation.Builder builder;
				// New rows always start with is_new 0, whatever the incoming record holds.
				values.put("is_new", 0);
				builder = ContentProviderOperation.newInsert(UpShoppingSheetTable.CONTENT_URI).withValues(values);
				operations.add(builder.build());
	        }
		}
		try {
			// All collected operations go to the provider under the authority com.torrizo.app in
			// one applyBatch call.
			resolver.applyBatch("com.torrizo.app", operations);
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.e(TAG, "RemoteException: 批量保存出错，可能数据库字段没有更新");
		} catch (OperationApplicationException e) {
			e.printStackTrace();
			Log.e(TAG, "OperationApplicationException: 批量保存出错，可能数据库字段没有更新");
		}
	}
	
	/**
	 * Reads columns by name, so the cursor must carry all of them; the callers here that use it
	 * query with a null projection. Returns null when _id is empty. Several columns map to
	 * differently named fields, and toValues writes the same pairs back.
	 */
	private static UnionpayShopping fromCursor(Cursor cursor) {
		UnionpayShopping us = new UnionpayShopping();
		String _id = cursor.getString(cursor.getColumnIndex("_id"));
		if (TextUtils.isEmpty(_id)) {
			return null;
		}
		us.setId(_id);
		us.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
		us.setAutoId(cursor.getString(cursor.getColumnIndex("auto_id")));
		us.setBankId(cursor.getString(cursor.getColumnIndex("bank_id")));
		us.setCardCode(cursor.getString(cursor.getColumnIndex("card_code")));
		us.setCreateTime(cursor.getString(cursor.getColumnIndex("create_time")));
		us.setLastModifyTime(cursor.getString(cursor.getColumnIndex("last_modify_time")));
		us.setMerchantAddress(cursor.getString(cursor.getColumnIndex("merchant_address")));
		us.setDisplayAddress(cursor.getString(cursor.getColumnIndex("cust_mcaddress")));
		us.setMerchantCode(cursor.getString(cursor.getColumnIndex("merchant_code")));
		us.setMerchantType(cursor.getString(cursor.getColumnIndex("merchant_type")));
		us.setMerchantName(cursor.getString(cursor.getColumnIndex("merchant_name")));
		us.setDisplayName(cursor.getString(cursor.getColumnIndex("cust_mcname")));
		us.setTerminalCode(cursor.getString(cursor.getColumnIndex("terminal_code")));
		us.setUpBssId(cursor.getString(cursor.getColumnIndex("up_bss_id")));
		us.setTransTime(cursor.getString(cursor.getColumnIndex("trans_time")));
		us.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
		us.setCardNo(cursor.getString(cursor.getColumnIndex("card_no")));
		// The tail_number column fills cardName, while toValues writes getCardNameOrUnknown into
		// it.
		us.setCardName(cursor.getString(cursor.getColumnIndex("tail_number")));
		us.setNameOnCard(cursor.getString(cursor.getColumnIndex("name_on_card")));
		us.setTradeCode(cursor.getString(cursor.getColumnIndex("trade_code")));
		us.setIsNew(cursor.getInt(cursor.getColumnIndex("is_new")));
		// io_type is held as the sort index; the time queries below treat 0 as income and 1
		// otherwise.
		us.setSortIndex(cursor.getInt(cursor.getColumnIndex("io_type")));
		us.setBankName(cursor.getString(cursor.getColumnIndex("bank_name")));
		return us;
	}
	
	/**
	 * Leaves out _id, which the provider owns, and is_new, which saveAll sets case by case.
	 */
	private static ContentValues toValues(UnionpayShopping us) {
		ContentValues values = new ContentValues();
		values.put("auto_id", us.getAutoId());
		values.put("amount", us.getAmount());
		values.put("bank_id", us.getBankId());
		values.put("card_code", us.getCardCode());
		values.put("create_time", us.getCreateTime());
		values.put("last_modify_time", us.getLastModifyTime());
		values.put("merchant_code", us.getMerchantCode());
		values.put("merchant_type", us.getMerchantType());
		values.put("terminal_code", us.getTerminalCode());
		values.put("trans_time", us.getTransTime());
		values.put("up_bss_id", us.getUpBssId());
		values.put("user_id", us.getUserId());
		values.put("merchant_name", us.getMerchantName());
		values.put("merchant_address", us.getMerchantAddress());
		values.put("cust_mcaddress", us.getDisplayAddress());
		values.put("cust_mcname", us.getDisplayName());
		values.put("card_no", us.getCardNo());
		values.put("name_on_card", us.getNameOnCard());
		values.put("tail_number", us.getCardNameOrUnknown());
		values.put("trade_code", us.getTradeCode());
		values.put("io_type", us.getSortIndex());
		values.put("bank_name", us.getBankName());
		return values;
	}
	
	/**
	 * Returns null for a null context, an empty autoId, no match, or when the last matching row
	 * has an empty _id, because each row overwrites the previous result.
	 */
	public static synchronized UnionpayShopping findByAutoId(Context context, String autoId) {
		if (context == null || TextUtils.isEmpty(autoId)) {
			return null;
		}
		UnionpayShopping bss = null;
		ContentResolver resolver = context.getContentResolver();
		if(resolver == null) {
			return bss;
		}
		String selection = "auto_id=?";
		String[] selectionArgs = {autoId};
		Cursor cursor = null;
		try {
			cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, null, selection, selectionArgs, null);
			if (null != cursor && cursor.moveToFirst()) {
				// Walks all matching rows; the last one is returned
				do {
					bss = fromCursor(cursor);
				} while (cursor.moveToNext());
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return bss;
	}
	
	/**
	 * Maps each row's _id to its auto_id, which may be null. Only a null user_id is rejected, not
	 * an empty one. Exceptions while reading are swallowed, leaving whatever was gathered up to
	 * that point.
	 */
	public static synchronized Map<String, String> mapIdsByUser(Context context, String user_id) {
		Map<String, String> map = new HashMap<String, String>();
		if(context == null || user_id == null) {
			return map;
		}
		String[] projection = {"auto_id", "_id"};
		ContentResolver resolver = context.getContentResolver();
		String selection = "user_id=?";
		String[] selectionArgs = {user_id};
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, projection, selection, selectionArgs, null);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				do {
					String autoId = cursor.getString(cursor.getColumnIndex("auto_id"));
					String _id = cursor.getString(cursor.getColumnIndex("_id"));
					if (!TextUtils.isEmpty(_id)) {
						map.put(_id, autoId);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return map;
	}

	/**
	 * Matches only rows whose amount equals the argument 0.0, newest trans_time first. Null when
	 * nothing matches.
	 */
	public static synchronized List<UnionpayShopping> listByUser(Context context, String user_id) {
		if (context == null || TextUtils.isEmpty(user_id)) {
			return null;
		}
		List<UnionpayShopping> list = null;
		ContentResolver resolver = context.getContentResolver();
		String[] whereArgs = {user_id, "0.0"};
		String where ="user_id = ? and amount = ? ";
		String order = "trans_time DESC ";
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, null, where, whereArgs, order);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				list = new ArrayList<UnionpayShopping>();
				do {
					// fromCursor's result is added unchecked, so a row with an empty _id becomes a
					// null entry.
					list.add(fromCursor(cursor));
				} while (cursor.moveToNext());
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * Newest rows for the card by trans_time, stopping once three entries are held. Null entries
	 * from empty _id rows count toward the three.
	 */
	public static synchronized List<UnionpayShopping> listFirstThreeByCard(Context context, String card_code) {
		if (context == null || TextUtils.isEmpty(card_code)) {
			return null;
		}
		List<UnionpayShopping> list = null;
		ContentResolver resolver = context.getContentResolver();
		String[] whereArgs = {card_code};
		String where = "card_code = ? ";
		String order = "trans_time DESC ";
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, null, where, whereArgs, order);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				list = new ArrayList<UnionpayShopping>();
				do {
					list.add(fromCursor(cursor));
					if (list != null && list.size() == 3) {
						break;
					}
				} while (cursor.moveToNext());
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * Filters by io_type in SQL, 0 for income and 1 otherwise. The start time is checked in Java
	 * by parsing trans_time with DateUtils.parseDateTimeMillis. A timeBegin of 0 returns null. An
	 * exception while reading ends the walk and returns the partial list.
	 */
	public static synchronized List<UnionpayShopping> listByTimeAndType(Context context,
			long timeBegin, boolean isIncome) {
		if (context == null || timeBegin == 0) {
			return null;
		}
		List<UnionpayShopping> list = null;
		ContentResolver resolver = context.getContentResolver();
		if(resolver == null) {
			return list;
		}
		String ioType = "io_type = " + (isIncome ? 0 : 1);
		String order = "trans_time DESC ";
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, null, ioType, null, order);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				list = new ArrayList<UnionpayShopping>();
				do {
					// List shoppings by timeBegin and type
					String post_date = cursor.getString(cursor.getColumnIndex("trans_time"));
					if (DateUtils.parseDateTimeMillis(post_date) >= timeBegin) {
						UnionpayShopping shopping = UnionpayShoppingDao.fromCursor(cursor);
						if (shopping != null) {
							list.add(shopping);
						}
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return list;
	}
	
	/**
	 * Sums amount over rows of the chosen io_type whose parsed trans_time is at or after
	 * timeBegin. For example, amounts 12.5 and 7.5 give 20.0. A null or non-numeric amount throws
	 * inside the loop, and the catch outside it returns the total reached so far.
	 */
	public static synchronized double sumAmountByTimeAndType(Context context,
			long timeBegin, boolean isIncome) {
		double result = 0;
		if (context == null || timeBegin == 0) {
			return result;
		}
		ContentResolver resolver = context.getContentResolver();
		// Get where
		int amountType = isIncome ? 0 : 1;
		String[] projection = new String[] {
				"amount", "trans_time"
		};
		String ioType = "io_type = " + amountType;
		String order = "trans_time DESC ";
		// Query cursor for sum
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI,
				projection, ioType, null, order);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				do {
					String date = cursor.getString(cursor.getColumnIndex("trans_time"));
					if (DateUtils.parseDateTimeMillis(date) >= timeBegin) {
						String amount = cursor.getString(cursor.getColumnIndex("amount"));
						result += Double.parseDouble(amount); 
					}
					
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		
		return result;
	}
	
	/**
	 * The loop moves on only while fromCursor gives null, so this returns the newest row by
	 * trans_time that has a non-empty _id.
	 */
	public static synchronized UnionpayShopping findFirstByCard(Context context, String card_code) {
		if (context == null || TextUtils.isEmpty(card_code)) {
			return null;
		}
		UnionpayShopping shopping = null;
		ContentResolver resolver = context.getContentResolver();
		String[] whereArgs = {card_code};
		String where = "card_code = ? ";
		String order = "trans_time DESC ";
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, null, where, whereArgs, order);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				do {
					shopping = fromCursor(cursor);
				} while (null == shopping && cursor.moveToNext());
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return shopping;
	}
	
	/**
	 * Same walk as findFirstByCard, but also restricted to user_id. Only the context is
	 * null-checked.
	 */
	public static synchronized UnionpayShopping findByUserAndCard(Context context, String user_id, String card_code) {
		if (context == null) {
			return null;
		}
		UnionpayShopping shopping = null;
		ContentResolver resolver = context.getContentResolver();
		String[] whereArgs = {user_id, card_code};
		String where = "user_id = ? and card_code = ? ";
		String order = "trans_time DESC ";
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, null, where, whereArgs, order);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				do {
					shopping = fromCursor(cursor);
				} while (null == shopping && cursor.moveToNext());
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return shopping;
	}
	
	/**
	 * Returns the number of rows the provider reports as deleted.
	 */
	public static int deleteByCard(Context context, String card_code) {
		if (context == null || TextUtils.isEmpty(card_code)) {
			return 0;
		}
		ContentResolver resolver = context.getContentResolver();
		String where = "card_code = ? ";
		String[] whereArgs = { card_code };
		return resolver.delete(UpShoppingSheetTable.CONTENT_URI, where, whereArgs);
	}
	
	/**
	 * Uses the same filter as listByUser, so the count equals that list's size; the sort order has
	 * no effect on it.
	 */
	public static synchronized int countByUser(Context context, String user_id) {
		if (context == null || TextUtils.isEmpty(user_id)) {
			return 0;
		}
		ContentResolver resolver = context.getContentResolver();
		if(resolver == null) {
			return 0;
		}
		String[] whereArgs = {user_id, "0.0"};
		String where ="user_id = ? and amount = ? ";
		String order = "trans_time DESC ";
		Cursor cursor = resolver.query(UpShoppingSheetTable.CONTENT_URI, null, where, whereArgs, order);
		try {
			if (null != cursor && cursor.moveToFirst()) {
				return cursor.getCount();
			}
			return 0;
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}
	
	/**
	 * The ids are ints, so they go straight into an IN list with no quoting; only user_id is
	 * bound.
	 */
	public static synchronized int deleteByAutoIds(Context context, String user_id, int[] autoIds) {
		if (context == null || autoIds == null || autoIds.length == 0
				|| TextUtils.isEmpty(user_id)) {
			return 0;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("(");
		for (int i = 0; i < autoIds.length; i ++) {
			sb.append(autoIds[i]).append(",");
		}
		// Drops the trailing comma: {3,7} becomes (3,7, and then (3,7). The empty-array guard
		// above keeps this from cutting off the opening parenthesis.
		String str = sb.substring(0, sb.length() - 1) + ")";
		ContentResolver resolver = context.getContentResolver();
		if(resolver == null) {
			return 0;
		}
		String where = "user_id = ?"
				+ " and auto_id in " + str;
		String[] whereArgs = { user_id };
		return resolver.delete(UpShoppingSheetTable.CONTENT_URI, where, whereArgs);
	}
}

/*
 * Stores card transaction records in the shopping sheet table through the content provider and
 * reads them back per bill. Records are keyed by auto_id. saveTransactions upserts a batch, and
 * deletions work from lists of bill ids or auto ids. queryShoppingSheet reads the full rows of one
 * user's bill and then overlays remark, store name and custom category from the separate remark
 * store, matched by auto_id. The update methods change only the remark-related columns or the
 * consumption type of a single row.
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


import com.torrizo.app.data.db.tables.ShoppingSheetTable;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.data.model.http.SlotCardRecord;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSheetTransactionDao {
	
	/**
	 * Upserts records by auto_id. One query collects which of the given auto ids exist; then each
	 * record becomes an update or an insert, and the whole list goes through one applyBatch. A
	 * null context or a null or empty list does nothing, and batch failures are only printed.
	 */
	public static void saveTransactions(Context context, List<SlotCardRecord> list) {
		if (list == null || list.isEmpty() || context == null)
			return;

		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		ContentResolver resolver = context.getContentResolver();

		// auto ids of the given records that are already stored
		List<Long> dbRecords = new ArrayList<>();
		if (list.size() > 0) {
			// Auto ids 11 and 12 give 'auto_id in(11,12)'; the last comma is deleted before the
			// closing parenthesis.
			StringBuffer where = new StringBuffer();
			where.append("auto_id").append(" in(");
			for (SlotCardRecord record : list)
				where.append(record.getAutoId()).append(",");
			where.deleteCharAt(where.length() - 1);
			where.append(")");
			Cursor cursor = null;
			try {
				cursor = resolver.query(ShoppingSheetTable.CONTENT_URI, new String[]{"auto_id"}, where.toString(), null, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						long id = cursor.getLong(cursor.getColumnIndex("auto_id"));
						dbRecords.add(id);
					} while (cursor.moveToNext());
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}

		for (SlotCardRecord record : list) {
			ContentValues values = toValues(record);

			boolean alreadyExists = false;
			// amountMoney holds the record's auto id, which serves both as the match key and in
			// the update selection.
			long amountMoney = record.getAutoId();
			for (Long id : dbRecords) {
				if (amountMoney == id) {
					alreadyExists = true;
					break;
				}
			}

			ContentProviderOperation operation;
			// A record whose auto id appears twice in the list takes the same branch both times,
			// so a new id given twice yields two inserts.
			if (alreadyExists) {
				operation = ContentProviderOperation.newUpdate(ShoppingSheetTable.CONTENT_URI)
						.withValues(values)
						.withSelection("auto_id = " + amountMoney, null)
						.build();
			} else {
				operation = ContentProviderOperation.newInsert(ShoppingSheetTable.CONTENT_URI)
						.withValues(values).build();
			}
			operations.add(operation);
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
	 * 这个只包括消费记录信息
	 */
	private static ContentValues toValues(SlotCardRecord record) {
		// Maps record getters onto columns one to one. is_star is never written here, so an update
		// keeps its stored value.
		ContentValues values = new ContentValues();

		values.put("auto_id", record.getAutoId());
		values.put("bank_id", record.getBankId());
		values.put("bill_id", record.getBillId());
		values.put("user_id", record.getUserId());
		values.put("trans_date", record.getTransDate());
		values.put("post_date", record.getPostDate());
		values.put("discription", record.getDiscription());
		values.put("trans_type", record.getTransType());
		values.put("currency_type", record.getCurrencyDate());
		values.put("category_id", record.getCategoryId());
		values.put("amount_money", record.getAmountMoney()); // 费用金额
		values.put("trans_org_amount", record.getTransOrgamount());
		values.put("trans_addr", record.getTransAddr());
		values.put("card_no", record.getCardNo());
		values.put("create_time", record.getCreateTime());
		values.put("last_modify_time", record.getLastModifyTime());
		values.put("has_remark", record.getHasRemark());
		values.put("custom_category_id", record.getCustomCategoryId());
		values.put("remark", record.getRemark());
		values.put("mood_id", record.getMoodId());
		values.put("store_name", record.getStoreName());
		values.put("consumption_type", record.getSourceType());
		return values;
	}
	
	/**
	 * 根据bill id 删除账单记录，一般都是删除当前bill的全部流水
	 */
	public static void deleteByBillIdList(Context context, List<String> billIdList) {
		// Each bill id gets its own delete operation with the id bound as an argument, and all of
		// them run in one applyBatch. A null context or an empty list does nothing.
		if (billIdList == null || billIdList.isEmpty() || context == null)
			return;
		ContentResolver resolver = context.getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<>();
		for (String billId : billIdList) {
			ContentProviderOperation operation = ContentProviderOperation
					.newDelete(ShoppingSheetTable.CONTENT_URI)
					.withSelection("bill_id = ?", new String[] { billId })
					.build();
			operations.add(operation);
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
	 * 根据auto id 列表删除
	 */
	public static void deleteByAutoIdList(Context context, List<Long> autoIdList) {
		// A null list makes toArray throw. The exception is swallowed, autoIds stays null, and
		// deleteByAutoIds returns without deleting anything.
		Long[] autoIds = null;
		try {
			autoIds = autoIdList.toArray(new Long[autoIdList.size()]);
		} catch (Exception e) {
		}
		deleteByAutoIds(context, autoIds);
	}
	
	/**
	 * 根据auto id 数组 删除
	 */
	public static void deleteByAutoIds(Context context, Long[] autoIds) {
		if (context == null || autoIds == null || autoIds.length == 0)
			return;

		ContentResolver resolver = context.getContentResolver();
		// Ids are written into the clause as numbers, so {4, 8} gives 'auto_id in(4,8)' and no
		// arguments are bound. The loop unboxes each Long, so a null element throws.
		StringBuffer where = new StringBuffer();
		where.append("auto_id").append(" in(");
		for (long id : autoIds)
			where.append(id).append(",");
		where.deleteCharAt(where.length() - 1);
		where.append(")");
		resolver.delete(ShoppingSheetTable.CONTENT_URI, where.toString(), null);
	}
	
	/**
	 * 根据账单流水的bill id 删除消费记录
	 */
	public static void deleteByBillIdArray(Context context, long[] billIds) {
		if (context == null || billIds == null || billIds.length == 0)
			return;

		ContentResolver resolver = context.getContentResolver();
		// Same shape as the auto id delete but on bill_id. {100, 101} gives 'bill_id in(100,101)',
		// which removes every record of both bills.
		StringBuffer where = new StringBuffer();
		where.append("bill_id").append(" in(");
		for (long billId : billIds)
			where.append(billId).append(",");
		where.deleteCharAt(where.length() - 1);
		where.append(")");
		resolver.delete(ShoppingSheetTable.CONTENT_URI, where.toString(), null);
	}
	
	/*
	 * 根据userId 和 bill id 查询消费记录
	 */
	public static List<ShoppingSheetInfo> queryShoppingSheet(Context context, String user_id, long bill_id) {
		// Returns null, not an empty list, when the context is missing or user_id is empty, so
		// callers must handle both results.
		List<ShoppingSheetInfo> list = null;
		if (context == null || TextUtils.isEmpty(user_id))
			return list;
		list = new ArrayList<>();
		ContentResolver resolver = context.getContentResolver();
		// user_id is bound as an argument while bill_id is appended as a number, giving 'user_id =
		// ? and bill_id = 42' for bill 42. Rows come back latest trans_date first.
		StringBuffer where = new StringBuffer();
		where.append("user_id").append(" = ?");
		where.append(" and ").append("bill_id")
				.append(" = ").append(bill_id);

		Cursor cursor = null;
		try {
			cursor = resolver.query(ShoppingSheetTable.CONTENT_URI, null, where.toString(),
					new String[] { user_id }, "trans_date desc");
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ShoppingSheetInfo item = cursorToShoppingItem(cursor);
					list.add(item);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}

		/**
		 * 获取备注信息
		 */
		if (list != null && !list.isEmpty()) {
			// Collects the auto ids of the loaded rows so their remark entries can be fetched in
			// one call.
			long[] autoIds = new long[list.size()];
			for (int i = 0; i < autoIds.length; i++) {
				autoIds[i] = list.get(i).getAutoId();
			}
			List<ShoppingSheetRemark> remList = ShoppingSheetRemarkDb.queryByShoppingSheetIds(context, autoIds);
			if (remList != null && !remList.isEmpty()) {
				// Values from the remark store replace each row's remark, store name and custom
				// category; a row with no matching remark keeps its own columns. Each matched
				// remark is removed from remList to shorten later scans. The break right after
				// remove stops the for-each iterator from being used on the modified list.
				for (ShoppingSheetInfo info : list) {
					for (ShoppingSheetRemark rem : remList) {
						if (info.getAutoId() == rem.getAutoId()) {
							String remark = rem.getRemark();
							String storeName = rem.getStoreName();
							int categoryId = rem.getCategoryId();
							info.setRemark(remark);
							info.setCustomCategoryId(categoryId);
							info.setStoreName(storeName);
							remList.remove(rem);
							break;
						}
					}
				}
			}
		}

		return list;
	}
	
	/**
	 * 根据账单ID获取消费记录条数
	 */
	public static int countShoppingSheet(Context context, String userId, long bill_id){
		
		// Returns 0 for a missing context or an empty user id. Otherwise both ids are bound as
		// text arguments, and count(*) is read from column 0 of the single result row.
		if (context == null || TextUtils.isEmpty(userId))
			return 0;
		int count = 0;
		ContentResolver resolver = context.getContentResolver();
		StringBuffer where = new StringBuffer();
		where.append("user_id").append(" = ?");
		where.append(" and ").append("bill_id").append(" = ?");
		
		Cursor cursor = null;
		try {
			cursor = resolver.query(ShoppingSheetTable.CONTENT_URI, new String[] { "count(*)" }, where.toString(),
					new String[] { userId, String.valueOf(bill_id) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
	
		return count;
	}
	
	/**
	 * 查询账单信息
	 */
	public static List<ShoppingSheetInfo> queryBillItems(Context context, long bill_id){
		// Loads only the currency, amount and category columns of one bill's records; every other
		// field of each item keeps its default. Returns null when the context is missing.
		List<ShoppingSheetInfo> list = null;
		if (context == null)
			return list;
		list = new ArrayList<>();

		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		try {
			cursor = resolver.query(ShoppingSheetTable.CONTENT_URI, new String[] {
					"currency_type",
					"amount_money",
					"category_id", 
					"custom_category_id"}, "bill_id"
							+ " = " + bill_id, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ShoppingSheetInfo item = new ShoppingSheetInfo();
					int currencyType = cursor.getInt(cursor
							.getColumnIndex("currency_type"));
					// The amount is read as text, as in the full-row mapping below.
					String amountMoney = cursor.getString(cursor
							.getColumnIndex("amount_money"));
					int categoryId = cursor.getInt(cursor
							.getColumnIndex("category_id"));
					int customCategoryId = cursor.getInt(cursor
							.getColumnIndex("custom_category_id"));

					item.setCurrencyType(currencyType);
					item.setAmountMoney(amountMoney);
					item.setCategoryId(categoryId);
					item.setCustomCategoryId(customCategoryId);

					list.add(item);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	/**
	 * Builds an item from a cursor carrying every column, such as the one in queryShoppingSheet.
	 * It reads is_star and the other columns by name, so a narrower projection will not do.
	 */
	public static ShoppingSheetInfo cursorToShoppingItem(Cursor cursor) {
		ShoppingSheetInfo item = new ShoppingSheetInfo();
		long autoId = cursor.getLong(cursor.getColumnIndex("auto_id"));
		long billId = cursor.getLong(cursor.getColumnIndex("bill_id"));
		int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
		String cardNo = cursor.getString(cursor.getColumnIndex("card_no"));
		String transDate = cursor.getString(cursor.getColumnIndex("trans_date"));
		String postDate = cursor.getString(cursor.getColumnIndex("post_date"));
		String address = cursor.getString(cursor.getColumnIndex("trans_addr"));
		String discription = cursor.getString(cursor.getColumnIndex("discription"));
		int currencyType = cursor.getInt(cursor.getColumnIndex("currency_type"));
		String amountMoney = cursor.getString(cursor.getColumnIndex("amount_money"));
		int categoryId = cursor.getInt(cursor.getColumnIndex("category_id"));
		int customCategoryId = cursor.getInt(cursor.getColumnIndex("custom_category_id"));
		int hasRemark = cursor.getInt(cursor.getColumnIndex("has_remark"));
		String storeName = cursor.getString(cursor.getColumnIndex("store_name"));
		String remark = cursor.getString(cursor.getColumnIndex("remark"));
		int moodId = cursor.getInt(cursor.getColumnIndex("mood_id"));
		int isStar = cursor.getInt(cursor.getColumnIndex("is_star"));
		int consumptionType = cursor.getInt(cursor.getColumnIndex("consumption_type"));

		item.setAutoId(autoId);
		item.setBillId(billId);
		item.setBankId(bankId);
		item.setCardNo(cardNo);
		item.setTransDate(transDate);
		item.setPostDate(postDate);
		item.setTransAddr(address);
		item.setDescription(discription);
		item.setCurrencyType(currencyType);
		item.setAmountMoney(amountMoney);
		item.setCategoryId(categoryId);
		item.setCustomCategoryId(customCategoryId);
		item.setHasRemark(hasRemark);
		item.setStoreName(storeName);
		item.setRemark(remark);
		item.setMoodId(moodId);
		item.setIsStar(isStar);
		item.setConsumptionType(consumptionType);
		return item;
	}

	/**
	 * Writes the user-edited fields of one row, selected by its auto id, and sets has_remark; the
	 * boolean true is stored by SQLite as 1. A null context does nothing.
	 */
	public static void updateRemark(Context context, ShoppingSheetInfo info){

		if (context == null)
			return;
		ContentResolver resolver = context.getContentResolver();
		
		ContentValues values = new ContentValues();
		values.put("has_remark", true);
		values.put("custom_category_id", info.getCustomCategoryId());
		values.put("store_name", info.getStoreName());
		values.put("remark", info.getRemark());
		values.put("mood_id", info.getMoodId());
		values.put("trans_addr", info.getTransAddr());
		values.put("discription", info.getDescription());
		values.put("store_name", info.getStoreName());

		StringBuffer where = new StringBuffer();
		where.append("auto_id").append(" = ")
				.append(info.getAutoId());

		resolver.update(ShoppingSheetTable.CONTENT_URI, values, where.toString(), null);
	}

	/**
	 * 更新消费类型
	 */
	public static void updateConsumptionType(Context context, long autoId, int consumptionType){
		// Changes only consumption_type on the row with this auto id. If no row matches, nothing
		// changes.
		if (context == null)
			return;
		ContentResolver resolver = context.getContentResolver();

		ContentValues values = new ContentValues();
		values.put("consumption_type", consumptionType);

		StringBuffer where = new StringBuffer();
		where.append("auto_id").append(" = ").append(autoId);

		resolver.update(ShoppingSheetTable.CONTENT_URI, values, where.toString(), null);
	}
	
}

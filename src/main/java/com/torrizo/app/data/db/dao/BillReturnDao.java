/*
 * Keeps the local repayment table in step with repayment records through the content provider and
 * reads it back as RepayRecord objects. saveBillReturns upserts a list keyed on auto_id.
 * insertBillReturn adds a locally made row whose millisecond local_id is later tied to an auto_id
 * by updateAutoIdByLocalId. Removal is either a soft is_delete flag or a real delete. Every read
 * goes through cursorToBillReturn, and listBillsWithReturns puts a header record before each
 * bill's repayments. saveBillReturns, markBillReturnDeleted and updateAutoIdByLocalId post
 * BillReturnChangedEvent on EventBus; insertBillReturn and deleteBillReturn do not.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.DataProvider;
import com.torrizo.app.data.db.ZhangdanDatabaseHelper;
import com.torrizo.app.data.db.tables.BillReturnTable;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * 我的还款数据库业务
 */
public class BillReturnDao {

	/**
	 * 还款改变
	 */
	public static class BillReturnChangedEvent {

	}



	/**
	 * 保存账单还款数据（增量更新） 添加和编辑
	 */
	public static void saveBillReturns(Context context,
			List<RepayRecord> billReturns) {
		// A null or empty list returns here, so no batch is applied and no change event is posted.
		if (null == billReturns || billReturns.isEmpty()) {
			return;
		}

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
		ContentResolver contentResolver = context.getContentResolver();
		// Holds the auto_id values already stored, so each incoming record can be sent to an
		// update or an insert.
		Set<Long> existsBillReturns = new HashSet<Long>();
		if (billReturns.size() > 0) {
			// Builds one IN clause from each record's getAmount() value; for values 5 and 9 it
			// yields "auto_id in(5,9)". One query then covers the whole list instead of one lookup
			// per record.
			StringBuffer builder = new StringBuffer();
			builder.append("auto_id").append(" in(");
			for (RepayRecord billItem : billReturns) {
				builder.append(billItem.getAmount()).append(",");
			}
			// The list has at least one element here, so the loop always leaves a trailing comma
			// to drop.
			builder.deleteCharAt(builder.length() - 1);
			builder.append(")");
			Cursor query = contentResolver.query(BillReturnTable.CONTENT_URI,
					new String[] { "auto_id" },
					builder.toString(), null, null);
			try {
				if (query != null && query.moveToFirst()) {
					do {
						long billid = query.getLong(query
								.getColumnIndex("auto_id"));
						existsBillReturns.add(billid);
					} while (query.moveToNext());
				}
			} finally {
				if (query != null) {
					query.close();
				}
			}
		}

		for (RepayRecord billItem : billReturns) {
			ContentValues values = toContentValues(billItem);
			boolean existsBill = existsBillReturns.contains(billItem
					.getAmount());
			long billid = billItem.getAmount();
			ContentProviderOperation operation = null;
			// A stored key becomes an update limited to that auto_id, and any other key becomes an
			// insert, so repeated syncs of the same records do not add rows. Two records in one
			// list that share a key not yet stored both become inserts.
			if (existsBill) {
				StringBuilder builder = new StringBuilder();
				builder.append("auto_id").append(" = ")
						.append(billid);
				operation = ContentProviderOperation
						.newUpdate(BillReturnTable.CONTENT_URI)
						.withValues(values).withSelection(builder.toString(), null)
						.build();
			} else {
				operation = ContentProviderOperation
						.newInsert(BillReturnTable.CONTENT_URI)
						.withValues(values).build();
			}
			batch.add(operation);
		}
		try {
			// All operations go to authority "com.torrizo.app" in one batch. A failure is only
			// printed, and the change event below is still posted.
			contentResolver.applyBatch("com.torrizo.app", batch);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}



		EventBus.getDefault().post(new BillReturnChangedEvent());
	}


	/**
	 * bill return to contentvalues
	 */
	private static ContentValues toContentValues(RepayRecord billItem) {
		// Each column takes the RepayRecord getter written beside it, e.g. auto_id from
		// getAmount(). cursorToBillReturn reads the same columns back into the matching setters,
		// so the two methods must change together.
		ContentValues values = new ContentValues();
		values.put("auto_id", billItem.getAmount());
		values.put("user_id", billItem.getBankName());
		values.put("bill_id", billItem.getCreateTime());
		values.put("return_amount", billItem.getRepayDate());
		values.put("return_date", billItem.getCardNo());
		values.put("create_time", billItem.getUserName());
		values.put("modify_time", billItem.getRemark());
		values.put("return_type", billItem.getRepayType());
		values.put("return_type_name", billItem.getRepayAmount());
		values.put("return_type_img", billItem.getRepayNote());
		values.put("return_type_remark", billItem.getRepayStatusText());
		values.put("return_state", billItem.getStatus());
		values.put("ub_id", billItem.getLastModifyTime());
		values.put("trade_no", billItem.getBillMonth());
		return values;
	}

	/**
	 * 插入还款记录
	 * 
	 * @return 本地还款id
	 */
	public static long insertBillReturn(Context context, String userId,
			String billId, String ubId, double repayMoney) {
		
		ContentResolver contentResolver = context.getContentResolver();
		
		
		ContentValues values = new ContentValues();
		values.put("user_id", userId);
		values.put("bill_id", billId);
		
		// Locally made rows get return_type 3 and return_state 2. getUbIdsByReturnType only
		// matches return_state 0, so it never counts these rows.
		values.put("return_type", 3);
		values.put("return_amount", repayMoney);
		values.put("ub_id", ubId);
		values.put("return_state", 2);
		
		//还款时间
		long current = System.currentTimeMillis();
		// One millisecond value feeds the formatted return_date, create_time and modify_time, and,
		// as text, local_id. It is also the return value.
		Calendar mCal = Calendar.getInstance();
		mCal.setTimeInMillis(current);
		
        // SimpleDateFormat here uses the device's default time zone and locale.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mCal.getTime());
		
		values.put("return_date", currentTime);
		values.put("create_time", currentTime);
		values.put("modify_time", currentTime);
		values.put("local_id", current + "");
		values.put("is_delete", 0);

		
		// The returned Uri is ignored. Callers identify the row by the returned millis, whose
		// decimal text equals local_id for the local_id lookups and updateAutoIdByLocalId.
		contentResolver.insert(BillReturnTable.CONTENT_URI, values);
		
		return current;
	}

	/**
	 * 删除还款记录，这里不删除记录，仅做一个删除标记
	 */
	public static void markBillReturnDeleted(Context context, int returnId) {
		Log.d("BillReturnDbUtil", "deleteReturnRecord " + returnId);

		ContentResolver contentResolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		// The row stays in the table. Both list queries filter on is_delete = 0, so it drops out
		// of them, but getBillReturnById and the local_id lookups still return it.
		values.put("is_delete", 1);
		contentResolver.update(BillReturnTable.CONTENT_URI, values,
				"_id = " + returnId, null);
		
		EventBus.getDefault().post(new BillReturnChangedEvent());
	}
	

	/**
	 * 删除还款记录
	 */
	public static void deleteBillReturn(Context context, int returnId) {
		Log.d("BillReturnDbUtil", "deleteReturnRecord " + returnId);

		ContentResolver contentResolver = context.getContentResolver();
		// Removes the row by _id and, unlike markBillReturnDeleted, posts no change event.
		contentResolver.delete(BillReturnTable.CONTENT_URI,
				"_id = " + returnId, null);
	}


	/**
	 * 通过本地ID获取还款金额
	 */
	public static double getReturnAmountByLocalId(Context context, String localId) {

		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(BillReturnTable.CONTENT_URI,
				new String[] { "return_amount" }, "local_id = ?",
				new String[] { localId }, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				// Only the first matching row is read. A missing row or null cursor gives 0, the
				// same as a stored amount of zero.
				return cursor.getDouble(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	/**
	 * 通过localId查询还款记录
	 */
	public static RepayRecord getBillReturnByLocalId(Context context, String localId) {
		RepayRecord bill = null;
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(BillReturnTable.CONTENT_URI,
				null, "local_id = ?",
				new String[] { localId }, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				bill = cursorToBillReturn(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bill;
	}

	/**
	 * Sets auto_id on the row that insertBillReturn created with this local_id. A later
	 * saveBillReturns carrying that auto_id then updates this row rather than inserting a second
	 * one.
	 */
	public static void updateAutoIdByLocalId(Context context, String localId,
			long autoId) {
		ContentResolver contentResolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("auto_id", autoId);
		contentResolver.update(BillReturnTable.CONTENT_URI, values,
				"local_id = ?", new String[] { localId });

		EventBus.getDefault().post(new BillReturnChangedEvent());
	}


	/**
	 * 查询账单所有还款记录
	 */
	public static List<RepayRecord> listBillReturnsByBill(Context context, String billId) {
		List<RepayRecord> data = new ArrayList<RepayRecord>();
		ContentResolver contentResolver = context.getContentResolver();

		// billId is joined into the selection unquoted, so it must be a numeric literal. Rows come
		// newest return_date first, and soft-deleted ones are skipped.
		Cursor cursor = contentResolver.query(BillReturnTable.CONTENT_URI,
				null, "bill_id = " + billId + " and "
						+ "is_delete = 0", null,
				"return_date desc");
		try {
			if (cursor != null && cursor.moveToFirst()) {
				do {

					RepayRecord billReturn = cursorToBillReturn(cursor);
					data.add(billReturn);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

	/**
	 * 根据ubId 查询该ubId下<br/>
	 * 的所有还款记录
	 * 
	 * @param key
	 *            ubId
	 */
	public static List<RepayRecord> listBillReturnsByUbId(String key) {
		Context context = ZhangdanApplication.getInstance();
		List<RepayRecord> data = new ArrayList<RepayRecord>();
		ContentResolver contentResolver = context.getContentResolver();

		// key is joined into the selection unquoted, so it must be a numeric literal, as in
		// listBillReturnsByBill.
		String where = "ub_id = " + key + " and "
				+ "is_delete = 0";
		Cursor cursor = contentResolver.query(BillReturnTable.CONTENT_URI,
				null, where, null, "return_date desc");

		try {
			if (cursor != null && cursor.moveToFirst()) {
				do {

					RepayRecord billReturn = cursorToBillReturn(cursor);
					data.add(billReturn);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			LogUtil.logError("error", Log.getStackTraceString(e));
		}
		if (cursor != null) {
			cursor.close();
		}
		return data;
	}

	/**
	 * Rows from the table get last state 1, which separates them from the last state 0 headers
	 * built in listBillsWithReturns.
	 */
	private static RepayRecord cursorToBillReturn(Cursor cursor) {
		RepayRecord billReturn = new RepayRecord();

		int recordId = cursor.getInt(cursor.getColumnIndex("_id"));
		long autoId = cursor.getLong(cursor.getColumnIndex("auto_id"));
		long createTime = cursor.getLong(cursor
				.getColumnIndex("bill_id"));
		String repayDate = cursor.getString(cursor
				.getColumnIndex("return_amount"));
		String cardNo = cursor.getString(cursor.getColumnIndex("return_date"));
		// The local_id column is stored in the due date field of the returned record.
		String dueDate = cursor.getString(cursor.getColumnIndex("local_id"));
		String type_name = cursor
				.getString(cursor.getColumnIndex("return_type_name"));
		String type_text = cursor
				.getString(cursor.getColumnIndex("return_type_remark"));
		String type_img = cursor
				.getString(cursor.getColumnIndex("return_type_img"));
		int status = cursor.getInt(cursor.getColumnIndex("return_state"));
		int repayType = cursor.getInt(cursor.getColumnIndex("return_type"));
		long lastModifyTime = cursor.getLong(cursor
				.getColumnIndex("ub_id"));
		String billMonth = cursor.getString(cursor
				.getColumnIndex("trade_no"));

		billReturn.setRecordId(recordId);
		billReturn.setAmount(autoId);
		billReturn.setCreateTime(createTime);
		billReturn.setRepayDate(repayDate);
		billReturn.setCardNo(cardNo);
		billReturn.setDueDate(dueDate);
		billReturn.setRepayType(repayType);
		billReturn.setStatus(status);
		billReturn.setRepayAmount(type_name);
		billReturn.setRepayStatusText(type_text);
		billReturn.setRepayNote(type_img);
		billReturn.setLastModifyTime(lastModifyTime);
		billReturn.setBillMonth(billMonth);

		// 参数设定
		billReturn.setLastState(1);

		return billReturn;
	}

	/**
	 * Looks up by _id without the is_delete filter, so soft-deleted rows are still returned.
	 */
	public static RepayRecord getBillReturnById(Context context, int returnId) {
		RepayRecord bill = null;
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(BillReturnTable.CONTENT_URI,
				null, "_id = " + returnId, null,
				null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				bill = cursorToBillReturn(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return bill;
	}

	/**
	 * 查询 ubId 下有还款记录的账单，每个账单标题后跟该账单的还款记录
	 */
	public static List<RepayRecord> listBillsWithReturns(String curUbId) {
		Context context = ZhangdanApplication.getInstance();
		List<RepayRecord> data = new ArrayList<RepayRecord>();

		// Returns null when the helper is unavailable, but an empty list when nothing matches.
		ZhangdanDatabaseHelper app = DataProvider.getDbHelper();
		if (app == null) {
			return null;
		}
		SQLiteDatabase readableDatabase = app.getReadableDatabase();

		String columns[] = new String[] { "bill_id" };
		String where = "ub_id = ?";
		String[] whereArgs = new String[] { curUbId };

		String groupBy = null;

		String having = null;
		String orderBy = "return_date desc";
		String limit = null;
		Cursor query = null;

		// Both branches run the same DISTINCT query, so each bill_id for this ub_id comes once,
		// most recently repaid first. Unlike the list queries, this one does not filter on
		// is_delete.
		if (!(readableDatabase instanceof SQLiteDatabase)) {
			query = readableDatabase.query(true, "BillReturn", columns, where,
					whereArgs, groupBy, having, orderBy, limit);
		} else {
			query = NBSSQLiteInstrumentation.query(readableDatabase,true, "BillReturn", columns, where,
					whereArgs, groupBy, having, orderBy, limit);
		}

		try {
			if (null != query && query.moveToFirst()) {
				do {
					long bid = query.getLong(query
							.getColumnIndex("bill_id"));
					Cursor mQuery = null;
					final String[] projection = new String[] {
							"bill_date",
							"payment_due_date"
							};
					final String sortOrder = "bill_date desc";
					String selection = "bill_id=?";
					String[] selectionArgs = new String[] { String.valueOf(bid) };

					if (!(readableDatabase instanceof SQLiteDatabase)) {
						mQuery = readableDatabase.query("Bill", projection, selection,
								selectionArgs, null, null, sortOrder);
					} else {
						mQuery = NBSSQLiteInstrumentation.query(readableDatabase,"Bill", projection,
								selection, selectionArgs, null, null, sortOrder);
					}

					try {
						if (null != mQuery && mQuery.moveToFirst()) {
							RepayRecord bill = new RepayRecord();

							// bill_date is split on "-": the first part is the year, and the
							// second is the month without a leading zero, so "03" becomes "3" in
							// the title.
							String billDate = mQuery.getString(mQuery
									.getColumnIndex("bill_date"));
							String[] dateItems = billDate.split("-");
							String month = dateItems[1];
							if (month.startsWith("0")) {
								month = month.substring(1);
							}
							String end_date = mQuery.getString(mQuery
									.getColumnIndex("payment_due_date"));
							// The card period runs from DateUtil's previous-month date to
							// bill_date, formatted as a range by DateUtil. The due date goes into
							// the remark field.
							String start_date = DateUtil.getPreviousMonthDate(billDate);
							String card_date = DateUtil.formatMonthDayRange(start_date,
									billDate);
							bill.setUserName(dateItems[0] + "年" + month + "月账单");
							bill.setCardNo(card_date);
							bill.setRemark(end_date);
							bill.setLastState(0);
							mQuery.close();

							List<RepayRecord> billReturnsByBill = listBillReturnsByBill(
									context,String.valueOf(bid));
							// A header is added only when the bill has undeleted repayments. The
							// output therefore alternates one header with that bill's rows, and
							// bills whose repayments are all soft-deleted are left out.
							if (billReturnsByBill != null && billReturnsByBill.size() > 0) {
								data.add(bill);
								data.addAll(billReturnsByBill);
							}
						}
					} finally {
						if (mQuery != null) {
							mQuery.close();
						}
					}
				} while (query.moveToNext());
			}
		} catch (Exception e) {
			LogUtil.logError("error", Log.getStackTraceString(e));
		} finally {
			if (query != null) {
				query.close();
			}
		}

		return data;
	}

	

	/**
	 * 查询还款状态为0且还款类型在给定范围内的 ub_id
	 * 
	 * @return Set<Long>
	 */
	public static Set<Long> getUbIdsByReturnType(int[] types) {
		Context context = ZhangdanApplication.getInstance();
		ContentResolver contentResolver = context.getContentResolver();

		StringBuilder where = new StringBuilder();
		where.append("return_state").append(" = ")
				.append(0);
		// With null or empty types, only return_state 0 is required. Types {1,4} give
		// "return_state = 0 and return_type in (1,4)".
		if (types != null && types.length > 0) {
			where.append(" and ");
			where.append("return_type").append(" in ")
					.append("(");
			for (int i = 0; i < types.length; i++) {
				where.append(types[i]);
				if (i < (types.length - 1)) {
					where.append(",");
				}
			}
			where.append(")");
		}
		// The distinct prefix makes the query return each ub_id once, and the Set also drops
		// repeats.
		String[] projection = new String[] { "distinct "
				+ "ub_id" };
		Set<Long> ubIds = new HashSet<Long>();
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(BillReturnTable.CONTENT_URI,
					projection, where.toString(), null, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					long ubId = cursor
							.getLong(cursor.getColumnIndex("ub_id"));
					ubIds.add(ubId);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			LogUtil.logDebug("error", Log.getStackTraceString(e));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return ubIds;
	}
}

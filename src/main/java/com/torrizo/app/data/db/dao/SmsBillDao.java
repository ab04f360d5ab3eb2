/*
 * Reads the bank lookup tables and keeps SMS-parsed bills in bill_data through the content
 * provider. saveSmsBills upserts each bill by sms_id, checking existence with existsBillBySmsId
 * and mapping fields with toContentValues. sumBillAmount totals the text amounts of one card
 * through a raw SQL query. Methods that return a Cursor leave closing it to the caller, and the
 * rest close their own cursors.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

import com.torrizo.app.data.db.DataProvider;
import com.torrizo.app.data.db.bill.BillDataContract;
import com.torrizo.app.data.db.bill.BillRegexContract;
import com.torrizo.app.data.db.bill.BillSmsNumContract;
import com.torrizo.app.sms.SmsBillInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 短信账单业务
 */
public final class SmsBillDao {

	/**
	 * 根据短信发送号码查询银行
	 */
	public static Cursor queryBankBySmsNumber(Context context,
			String smsNumber) {
		Uri uri = BillSmsNumContract.CONTENT_URI;
		// The caller must close the returned cursor. A null smsNumber becomes the text "null" and
		// is matched as that.
		return context.getContentResolver().query(uri,
				new String[] { "bank_id",
						"bank_name" }, "sms_number = ?",
				new String[] { String.valueOf(smsNumber) }, null);
	}

	/**
	 * 根据银行电话或银行ID查询
	 */
	public static Cursor queryBankByPhoneOrId(Context context,
			String bankPhone, int bankId) {
		Uri uri = BillRegexContract.CONTENT_URI;
		// A row matches on either the phone or the bank id. bankId is joined into the selection as
		// a number.
		return context.getContentResolver().query(uri, null,
				"bank_phone = ? or bank_id = " + bankId,
				new String[] { String.valueOf(bankPhone) },
				null);
	}

	/**
	 * 添加账单（已存在则不添加）
	 */
	public static void addSmsBillIfAbsent(Context context, SmsBillInfo bill,
			List<SmsBillInfo> validList) {
		// Duplicates are judged by SmsBillInfo's equals. Only the given list changes, and nothing
		// is written to the database.
		if (!validList.contains(bill)) {
			validList.add(bill);
		}
	}

	/**
	 * bill to contentvalues
	 */
	private static ContentValues toContentValues(SmsBillInfo smsBill) {

		ContentValues values = new ContentValues();

		// Each column takes the getter written beside it, e.g. bank_id from getStatementDay() and
		// sms_id from getUpdateTime(). loadAllSmsBills and saveSmsBills depend on these same
		// pairings.
		values.put("bank_id", smsBill.getStatementDay());
		values.put("bank_name", smsBill.getBankName());
		values.put("card_last", smsBill.getCardNumber());
		values.put("bill_type", smsBill.getType());
		values.put("amount", smsBill.getAmount());
		values.put("currency_type", smsBill.getCategory());
		values.put("sms_data", smsBill.getMerchant());
		values.put("remark", smsBill.getCurrency());
		values.put("sms_date", smsBill.getTimestamp() + "");
		values.put("repay_day", smsBill.getRepayDay());
		values.put("repay_month", smsBill.getInstallments());
		values.put("us_amount", smsBill.getCode());
		values.put("phone", smsBill.getTitle());
		values.put("true_name", smsBill.getRemark());
		values.put("repay_year", smsBill.getFlag());
		values.put("bill_id", smsBill.getPriority());
		values.put("sms_id", smsBill.getUpdateTime());

		return values;
	}

	/**
	 * 按 sms_id 删除账单
	 */
	public static void deleteBillBySmsId(Context context, long smsid) {
		context.getContentResolver().delete(BillDataContract.CONTENT_URI,
				"sms_id = " + smsid, null);
	}

	public static boolean isDigitsOnly(String str) {
		// The pattern accepts the empty string, so "" returns true. A null argument throws a
		// NullPointerException from matcher.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	/**
	 * 统计指定卡在某日期之后的账单金额（flag 为 true 统计类型1，否则统计类型2）
	 * 
	 * @param bankId
	 *            银行ID
	 * @param cardNum
	 *            尾号
	 * @param smsdate
	 *            开始日期
	 */
	public static double sumBillAmount(Context context, int bankId,
			String cardNum, long smsdate, boolean flag) {
		// Returns 0 when context or resolver is null, when no rows match and when any exception
		// occurs.
		double mounttotal = 0.00000;
		if (context == null) {
			return mounttotal;
		}
		ContentResolver cr = context.getContentResolver();
		if (cr == null) {
			return mounttotal;
		}

		Cursor cursor = null;
		final StringBuffer q = new StringBuffer();
		q.append("select ").append("amount").append(",")
				.append("bill_type").append(" from ")
				.append("bill_data").append(" where ");
		// The card number is quoted with sqlEscapeString. bankId and smsdate are numbers, and only
		// rows strictly after smsdate count.
		q.append("card_last").append(" = ")
				.append(DatabaseUtils.sqlEscapeString(String.valueOf(cardNum)))
				.append(" and ");
		q.append("bank_id").append(" = ").append(bankId);
		q.append(" and ").append("bill_type")
				.append(" >= 1 and ").append("bill_type")
				.append(" <= 2");
		q.append(" and ").append("sms_date").append(">")
				.append(smsdate);

		q.append(" order by ").append("sms_date")
				.append(" desc");
		try {
			// The full SQL statement is sent as the selection of the raw query URI.
			cursor = cr.query(DataProvider.rawQueryUri, null, q.toString(), null, null);
			if (cursor == null || !cursor.moveToFirst()) {
				return mounttotal;
			}

			do {
				double amount = 0;
				String mount = cursor.getString(cursor
						.getColumnIndex("amount"));
				try {
					// Commas and spaces are stripped before parsing, so "1,234.50 " adds 1234.5.
					// Text that still fails to parse adds 0 for that row.
					mount = mount.replace(",", "");
					mount = mount.replace(" ", "");
					amount = Double.valueOf(mount);
				} catch (Exception e) {
					e.printStackTrace();
				}
				int billType = cursor.getInt(cursor
						.getColumnIndex("bill_type"));
				// The query already limits bill_type to 1 or 2; flag picks type 1 when true and
				// type 2 otherwise.
				if (flag) {
					if (billType == 1) {
						mounttotal = mounttotal + amount;
					}
				} else {
					if (billType == 2) {
						mounttotal = mounttotal + amount;
					}
				}
			} while (cursor.moveToNext());
			return mounttotal;
		} catch (Exception e) {
			e.printStackTrace();
			return mounttotal;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 从数据库获取账单数据 短信账单
	 */
	public static List<SmsBillInfo> loadAllSmsBills(Context context) {
		List<SmsBillInfo> billList = new ArrayList<SmsBillInfo>();

		// Sorted by the sms_data text descending. Only bank_id, sms_date and sms_data are copied
		// into each SmsBillInfo.
		Cursor cursor = context.getContentResolver().query(
				BillDataContract.CONTENT_URI, null, null, null,
				"sms_data desc ");
		try {
			if (cursor != null && cursor.moveToFirst()) {
				do {
					long mSms_date = cursor.getLong(cursor
							.getColumnIndex("sms_date"));

					String mSms_data = cursor.getString(cursor
							.getColumnIndex("sms_data"));
					int bankId = cursor.getInt(cursor
							.getColumnIndex("bank_id"));
					SmsBillInfo smsBillInfo = new SmsBillInfo();
					smsBillInfo.setStatementDay(bankId);
					smsBillInfo.setTimestamp(mSms_date);
					smsBillInfo.setMerchant(mSms_data);
					billList.add(smsBillInfo);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return billList;
	}

	/**
	 * 保存短信账单
	 */
	public static void saveSmsBills(Context context, List<SmsBillInfo> billInfoList) {

		if (billInfoList == null
				|| (billInfoList != null && billInfoList.isEmpty())) {
			return;
		}

		ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
		ContentResolver contentResolver = context.getContentResolver();
		for (int i = 0; i < billInfoList.size(); i++) {
			final SmsBillInfo billItem = billInfoList.get(i);
			ContentValues cv = toContentValues(billItem);
			// Runs one count query per bill before the batch. Two new bills in the list with the
			// same sms_id both become inserts.
			boolean existsbill = existsBillBySmsId(context,
					billItem.getUpdateTime());
			ContentProviderOperation operation = null;
			if (existsbill) {
				StringBuilder builder = new StringBuilder();
				builder.append("sms_id").append(" = ")
						.append(billItem.getUpdateTime());
				operation = ContentProviderOperation
						.newUpdate(BillDataContract.CONTENT_URI)
						.withValues(cv)
						.withSelection(builder.toString(),
								null).build();
			} else {
				operation = ContentProviderOperation
						.newInsert(BillDataContract.CONTENT_URI).withValues(cv)
						.build();
			}
			batch.add(operation);
		}
		try {
			// Any failure is only printed, and no change event is posted.
			contentResolver.applyBatch("com.torrizo.app", batch);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static boolean existsBillBySmsId(Context context, long smsId) {
		final StringBuffer q = new StringBuffer();
		q.append("select count(*) from ").append("bill_data").append(" where ")
				.append("sms_id").append(" = ").append(smsId);
		Cursor cursor = context.getContentResolver().query(DataProvider.rawQueryUri, null,
				q.toString(), null, null);
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					// Returns true when the count is non-zero. A null cursor or a query error both
					// give false.
					return cursor.getInt(0) != 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return false;
	}

}

/*
 * Stores and reads the user's bank accounts through the provider at UserBankContract.contentUri.
 * After saving, deleting or hiding, it posts an ActionEvent on the default EventBus naming the
 * action. Saving is an upsert: findExistingUbIds first finds which ub_ids are already stored, then
 * saveUserBankList queues an update for those and an insert for the rest in one batch. Reads build
 * UserBankInfo through cursorToUserBank, except listUserBanksWithBills, which joins UserBank with
 * Bill through the provider's raw-query URI. hideUserBank writes status 1 to hide an account and 0
 * to show it, and the read methods filter on that value.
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

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.db.DataProvider;
import com.torrizo.app.data.db.tables.UserBankContract;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.UserBank;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import de.greenrobot.event.EventBus;

/**
 * Stateless; every method is static, and changes are announced only through the posted
 * ActionEvent.
 */
public class UserBankDao {

	/**
	 * Requires a non-null context, since it is used without a check. A null or empty list returns
	 * before any query and posts no event.
	 */
	public static void saveUserBankList(final Context context, List<UserBank> userBanks) {
		if (userBanks == null || userBanks.isEmpty()) {
			return;
		}
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ContentResolver resolver = context.getContentResolver();
		// Looks up the existing ids once, before the batch is built, so each bank is classified
		// against the table as it stood before this save.
		List<Long> existedIds = findExistingUbIds(userBanks, resolver);

		for (UserBank userBank : userBanks) {
			ContentValues values = toContentValues(userBank);
			long ubId = userBank.getUbid();
			boolean isExist = false;
			// Linear scan per bank. For example, with banks 5 and 8 where only 5 is stored, 5 gets
			// an update on "ub_id = 5" and 8 gets an insert.
			for(Long existId: existedIds) {
				// existId is unboxed here, so == compares values, not Long references.
				if(ubId == existId) {
					isExist = true;
					break;
				}
			}
			if (isExist) {
				ops.add(ContentProviderOperation.newUpdate(UserBankContract.contentUri).withValues(values)
						.withSelection("ub_id = " + ubId, null).build());
			} else {
				ops.add(ContentProviderOperation.newInsert(UserBankContract.contentUri).withValues(values).build());
			}
		}
		try {
			resolver.applyBatch("com.torrizo.app", ops);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		// Posted whether applyBatch succeeded or threw, because both exceptions are caught above.
		EventBus.getDefault().post(new ActionEvent("saveUserBankList"));
	}

	/**
	 * Returns an empty list without querying when userBanks is empty; userBanks itself must be
	 * non-null. Otherwise it runs one IN query that projects only ub_id and collects every id
	 * found.
	 */
	public static List<Long> findExistingUbIds(List<UserBank> userBanks, ContentResolver contentResolver) {
		List<Long> existIds = new ArrayList<Long>();
		if(userBanks.size() > 0) {
			StringBuffer sb  = new StringBuffer();
			sb.append("ub_id").append(" in(");
			for (UserBank userBank : userBanks) {
				sb.append(userBank.getUbid()).append(",");
			}
			
			sb.deleteCharAt(sb.length()-1);
			sb.append(")");
			Cursor cursor = contentResolver.query(UserBankContract.contentUri, new String[] {"ub_id"}, sb.toString(), null,
					null);
			if (cursor != null) {
				try {
				if (cursor.moveToFirst()) {
					do {
						long ubId = cursor.getLong(cursor.getColumnIndex("ub_id"));
						existIds.add(ubId);
					} while (cursor.moveToNext());
				}
				}finally {
					if(cursor != null) {
						cursor.close();
					}
				}
			}
		}
		return existIds;
	}

	/**
	 * Same IN-clause delete as deleteUserBanksByPrimitiveIds, but for boxed ids; every element
	 * must be non-null because longValue is called on each. The event is posted after the delete,
	 * but not when the method returns early.
	 */
	public static void deleteUserBanks(Context context,Long[] ubIds) {
		if (context == null || ubIds == null || ubIds.length == 0) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		StringBuffer sb  = new StringBuffer();
		sb.append("ub_id").append(" in(");
		
		for (Long ubId : ubIds) {
			sb.append(ubId.longValue()).append(",");
		}
		
		sb.deleteCharAt(sb.length()-1);
		
		sb.append(")");
		resolver.delete(UserBankContract.contentUri, sb.toString(), null);
		EventBus.getDefault().post(new ActionEvent("deleteUserBankByUbIds"));
	}
	
	/**
	 * Primitive-array counterpart of deleteUserBanks; it posts the same "deleteUserBankByUbIds"
	 * action.
	 */
	public static void deleteUserBanksByPrimitiveIds(Context context,long[] ubIds) {
		if (context == null || ubIds == null || ubIds.length == 0) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		StringBuffer sb  = new StringBuffer();
		sb.append("ub_id").append(" in(");
		
		for (long ubId : ubIds) {
			sb.append(ubId).append(",");
		}
		
		sb.deleteCharAt(sb.length()-1);
		
		sb.append(")");
		resolver.delete(UserBankContract.contentUri, sb.toString(), null);
		EventBus.getDefault().post(new ActionEvent("deleteUserBankByUbIds"));
	}

	/**
	 * Writes every column, including ub_id, so the same values serve both the insert and the
	 * update in saveUserBankList. lastModifyTime is read straight from a public field.
	 */
	private static ContentValues toContentValues(UserBank userBank) {
		ContentValues values = new ContentValues();
		values.put("user_id", userBank.getUserId());
		values.put("bank_id", userBank.getBankId());
		values.put("bank_name", userBank.getBankName());
		values.put("name_on_bill", userBank.getNameOnBill());
		values.put("credit_limit", userBank.getCreditLimit());
		values.put("cash_limit", userBank.getCashLimit());
		values.put("bill_data", userBank.getBillData());
		values.put("bind_email", userBank.getBindEmail());
		values.put("auto_return_card", userBank.getAutoReturnCard());
		values.put("last_bill_date", userBank.getLastBillDate());
		values.put("status", userBank.getStatus());
		
		values.put("ub_id", Long.valueOf(userBank.getUbid()));
		values.put("last_bill_id", userBank.getLastBillId());
		values.put("last_bill_due_date", userBank.getLastBillDueDate());
		
		values.put("bank_type", Integer.valueOf(userBank.getBankType()));
		values.put("last_modify_time", userBank.lastModifyTime);
		
		return values;
	}

	/**
	 * @param status 0:激活的卡， 1处于隐藏的卡
	 */
	public static List<UserBankInfo> listUserBanksByStatus(Context context,  int status, long userId) {
		List<UserBankInfo> userBanks = new ArrayList<UserBankInfo>();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(UserBankContract.contentUri, null, "status =  " + status + " and ub_id = " + userId,
				null, null);
		if(cursor != null) {
			try {
			if (cursor.moveToFirst()) {
				
				do {
					UserBankInfo userBank = cursorToUserBank(cursor);
					userBanks.add(userBank);
				} while (cursor.moveToNext());
				
			}
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}
		}
		return userBanks;
	}
	
	/**
	 * Returns null for a null context, an empty userId or ubId, or no active match. The finally
	 * block still closes the cursor when the method returns from inside the try.
	 */
	public static UserBankInfo findActiveUserBank (Context context, String userId, String ubId) {
		if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(ubId)) {
			return null;
		}
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(UserBankContract.contentUri, null, 
				"user_id = ? and status = 0 and ub_id = ?", new String[] {userId, ubId}, null);
		if(cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					return cursorToUserBank(cursor);
				}
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * Lists the user's rows with status 0, leaving out any row whose bank_id is 80. Returns an
	 * empty list when none match.
	 */
	public static List<UserBankInfo> listActiveUserBanks(Context context, String userId) {
		List<UserBankInfo> userBanks = new ArrayList<UserBankInfo>();
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(UserBankContract.contentUri, null, "user_id = ? and status = 0 and bank_id !=80 ",
				new String[] { userId }, null);
		if(cursor != null) {
			try {
			if (cursor.moveToFirst()) {
				do {
					UserBankInfo userBank = cursorToUserBank(cursor);
					userBanks.add(userBank);
				} while (cursor.moveToNext());
			}
			}finally {
				if(cursor != null) {
					cursor.close();
				}
			}
		}
		return userBanks;
	}

	/**
	 * Unlike the other list methods, this returns null when no row matches. Only status 1 accounts
	 * whose last_bill_id matches a Bill row are included, because the join is an inner one.
	 */
	public static List<UserBankInfo> listUserBanksWithBills(Context context, String userId) {
		List<UserBankInfo> userBanks = null;
		ContentResolver resolver = context.getContentResolver();
		String rawSql = "select ub.ub_id, ub.bank_id, ub.bank_type, ub.bank_name, ub.name_on_bill, ub.last_bill_id, "
				+ "ub.bind_email, bill.card_nums from UserBank ub, Bill bill "
				+ "where ub.last_bill_id = bill.bill_id and ub.status = 1 and ub.user_id = ?";
		// The full SQL goes in the selection slot of rawQueryUri, with userId bound to its single
		// placeholder.
		Cursor cursor = resolver.query(DataProvider.rawQueryUri, null, rawSql, new String[] { userId }, null);
		if(cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					userBanks = new ArrayList<UserBankInfo>();
					do {
						long ubId = cursor.getLong(cursor.getColumnIndex("ub_id"));
						long lastBillId = cursor.getLong(cursor.getColumnIndex("last_bill_id"));
						int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
						int bankType = cursor.getInt(cursor.getColumnIndex("bank_type"));
						String bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
						String cardName = cursor.getString(cursor.getColumnIndex("name_on_bill"));
						String attachInfo = cursor.getString(cursor.getColumnIndex("bind_email"));

						// bank_id 0: the bank name is read from the JSON kept in bind_email
						if (bankId == 0) {
						    try {
                                // If the JSON cannot be parsed or has no bank_name key, the
                                // JSONException is printed and the bank_name column value is kept.
                                bankName = NBSJSONObjectInstrumentation.init(attachInfo).getString("bank_name");
                            } catch	 (JSONException e) {
                                e.printStackTrace();
                            }
                        }

						String cardNums = cursor.getString(cursor.getColumnIndex("card_nums"));
						UserBankInfo userBank = new UserBankInfo();
						userBank.setUbId(ubId);
						userBank.setLastBillId(lastBillId);
						userBank.setBankId(bankId);
						userBank.setBankType(bankType);
						userBank.setSimpleName(bankName);
						userBank.setNameOnBill(cardName);
						userBank.setCardNo(cardNums);
						userBank.setAttachInfo(attachInfo);
						userBanks.add(userBank);
					} while (cursor.moveToNext());
				}
			} finally {
				if(cursor != null) {
					cursor.close();
				}
			}
		}
		return userBanks;
	}

	/**
	 * Reads the columns every UserBankInfo needs from a full-row cursor. last_bill_date fills both
	 * the latest-bill and bill dates, and last_modify_time is stored in the billNo field. The two
	 * limits are read as doubles.
	 */
	private static UserBankInfo cursorToUserBank(Cursor cursor) {
		long ubId = cursor.getLong(cursor.getColumnIndex("ub_id"));
		long lastBillId = cursor.getLong(cursor.getColumnIndex("last_bill_id"));
		int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
		int bankType = cursor.getInt(cursor.getColumnIndex("bank_type"));
		String bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
		String cardName = cursor.getString(cursor.getColumnIndex("name_on_bill"));
		String lastBillDate = cursor.getString(cursor.getColumnIndex("last_bill_date"));
		String attachInfo = cursor.getString(cursor.getColumnIndex("bind_email"));
		String lastBillDueDate = cursor.getString(cursor.getColumnIndex("last_bill_due_date"));
		String lastMotifyTime = cursor.getString(cursor.getColumnIndex("last_modify_time"));
		double creditLimit = cursor.getDouble(cursor.getColumnIndex("credit_limit"));
		double cashLimit = cursor.getDouble(cursor.getColumnIndex("cash_limit"));
		UserBankInfo userBank = new UserBankInfo();
		userBank.setUbId(ubId);
		userBank.setLastBillId(lastBillId);
		userBank.setBankId(bankId);
		userBank.setBankType(bankType);
		userBank.setSimpleName(bankName);
		userBank.setNameOnBill(cardName);
		userBank.setCreditLimit(creditLimit);
		userBank.setLatestBillDate(lastBillDate);
		userBank.setBillDate(lastBillDate);
		userBank.setPaymentDueDate(lastBillDueDate);
		userBank.setCashLimit(cashLimit);
		userBank.setAttachInfo(attachInfo);
		userBank.billNo = lastMotifyTime;
		return userBank;
	}

	/**
	 * Deletes by the ub_id bound as an argument and posts the event even if no row matched.
	 * context must be non-null.
	 */
	public static void deleteUserBank(Context context, String ubId) {
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(UserBankContract.contentUri, "ub_id = ?", new String[]{ubId});
		EventBus.getDefault().post(new ActionEvent("deleteUserBank"));
	}

	/**
	 * true writes status 1, which takes the account out of the status 0 queries; false writes 0
	 * and brings it back. A null context returns before any update or event.
	 */
	public static void hideUserBank(Context context, String ubId, boolean toHide) {
		if(context == null){
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("status", Integer.valueOf(toHide ? 1 : 0));
		resolver.update(UserBankContract.contentUri, values, "ub_id = ?", new String[]{ubId});
		EventBus.getDefault().post(new ActionEvent("hideUserBank"));
	}
	/**
	 * Carries the name of the change that was made: "saveUserBankList", "deleteUserBankByUbIds",
	 * "deleteUserBank" or "hideUserBank".
	 */
	public static class ActionEvent{
		public ActionEvent(String action){
			this.action = action;
		}
		/**
		 * The only constructor overwrites this initial value, so a posted event always holds the
		 * name it was given.
		 */
		public String action = "无";
	}
}

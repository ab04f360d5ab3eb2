/*
 * Reads and writes credit card rows through the app's content provider at
 * UserCardContract.contentUri, converting between CreditCard objects and column values. Single
 * changes go straight to the ContentResolver, while multi-row writes are built as
 * ContentProviderOperation batches and applied under the "com.torrizo.app" authority. cursorToCard
 * puts the annual-fee and current-bill columns into CreditCard fields whose names differ from the
 * columns, and addCardInsertOperation and updateAnnualFees write the same fields back to the same
 * columns, so those three mappings must change together. Batch and remote failures are printed and
 * swallowed, so callers get no failure signal.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.tables.UserCardContract;
import com.torrizo.app.data.model.http.CreditCard;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All members are static and the class keeps no state; each method gets its ContentResolver from
 * the Context it is passed.
 */
public class CreditCardDao {

	/**
	 * Removes every row whose auto_id is in autoIds with a single delete call. A null context, a
	 * null array or an empty array returns early, which also keeps the clause from being cut down
	 * to "auto_id in)".
	 */
	public static void deleteCardsByAutoIds(final Context context, long[] autoIds) {
		if (context == null || autoIds == null || autoIds.length == 0) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
        StringBuffer sb = new StringBuffer();
		sb.append("auto_id").append(" in(");
		
		for (long autoId : autoIds) {
			sb.append(autoId).append(",");
		}
		
		// Drops the trailing comma, e.g. {7, 9} gives "auto_id in(7,9," and then "auto_id
		// in(7,9)".
		sb.deleteCharAt(sb.length()-1);
		sb.append(")");
		resolver.delete(UserCardContract.contentUri, sb.toString() , null);
	}

	/**
	 * Replaces rows rather than updating them: one delete of every auto_id in the list, then an
	 * insert for each card, all in one batch. Each insert carries over the annual-fee and
	 * current-bill columns of the row it replaces.
	 */
	public static void saveCardList(final Context context, List<CreditCard> creditCardList) {
		if (creditCardList == null || creditCardList.isEmpty()) {
			return;
		}
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // A set, so an auto_id that appears twice in the list is named once in the IN clause.
        Set<Long> autoIds = new HashSet<Long>();
        for (CreditCard creditCard : creditCardList) {
            autoIds.add(creditCard.getAutoId());
        }
		
		// The list is non-empty at this point, so the set is too, and the delete is always added
		// as the first operation.
		if(autoIds.size()>0) {
			StringBuffer sb = new StringBuffer();
			sb.append("auto_id").append(" in(");
			
			for (long autoId : autoIds) {
				sb.append(autoId).append(",");
			}
			
			sb.deleteCharAt(sb.length()-1);
			sb.append(")");
			operations.add(ContentProviderOperation.newDelete(UserCardContract.contentUri).withSelection(sb.toString(), null).build());
		}
		for (CreditCard creditCard : creditCardList) {
			// findCardByAutoId queries right away, before the batch runs, so it still sees the old
			// row that the delete will remove. That is how the old fee and bill columns reach the
			// new insert. A card with no stored row gets null here.
			addCardInsertOperation(creditCard, findCardByAutoId(context, creditCard.getAutoId()), operations);
		}
		ContentResolver contentResolver = context.getContentResolver();
		try {
			contentResolver.applyBatch("com.torrizo.app", operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one insert from the card's own fields. When storedCard is null, the ten fee and bill
	 * columns are left out of the values entirely.
	 */
	private static void addCardInsertOperation(CreditCard creditCard, CreditCard storedCard, List<ContentProviderOperation> operations) {
		ContentValues cv = new ContentValues();
		cv.put("auto_id", Long.valueOf(creditCard.getAutoId()));
		cv.put("user_id", Integer.valueOf(creditCard.getUserId()));
		cv.put("ub_id", creditCard.getUbId());
		cv.put("bank_id", Integer.valueOf(creditCard.getBankId()));
		cv.put("card_num", creditCard.getCardNum());
		cv.put("status", creditCard.getStatus());
		cv.put("card_fee", creditCard.getCarFee());
		cv.put("fee_month", creditCard.getFeeMonth());
		cv.put("name_on_card", creditCard.getNameOnCard());
		cv.put("full_card_num", creditCard.getFullCardNum());
		cv.put("id_no", creditCard.getIdNo());
		cv.put("true_name", creditCard.getTrueName());
		if (storedCard != null) {
			// The stored row's fee and bill columns, read back through cursorToCard's field names.
			cv.put("annual_fee_auto_id", Long.valueOf(storedCard.getUpdateTime()));
			cv.put("annual_date", storedCard.getCardName());
			cv.put("annual_times", storedCard.getCardType());
			cv.put("annual_amount", storedCard.getCardLevel());
			cv.put("annual_coins", storedCard.getCardStatus());
			cv.put("secret_info", storedCard.getAnnualFee());
			cv.put("bank_name", storedCard.getCreditLimit());
			cv.put("is_set_annual_fee", storedCard.getBankLogo());
			cv.put("curr_amount", storedCard.getBankColor());
			cv.put("curr_count", storedCard.getCardImage());
		}
		operations.add(ContentProviderOperation.newInsert(UserCardContract.contentUri).withValues(cv).build());
		
	}

	/**
	 * Expects a non-null context; ubId is bound as a selection argument rather than concatenated.
	 */
	public static void deleteCardsByUbId(Context context, String ubId) {
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(UserCardContract.contentUri, "ub_id = ?", new String[]{ubId});
	}

	/**
	 * Returns only rows with status 0 for the user. The result is null, never an empty list, when
	 * the context is null, no row matches, or building any row throws.
	 */
	public static List<CreditCard> listCardsByUser(Context context, String userId) {
		List<CreditCard> cardInfos = null;
		if (context != null) {
			ContentResolver resolver = context.getContentResolver();
			Cursor cursor = resolver.query(UserCardContract.contentUri, null,
					"user_id = ? and status = 0", new String[] { userId }, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						cardInfos = new ArrayList<CreditCard>();
						do {
							CreditCard cardInfo = cursorToCard(cursor);
							cardInfos.add(cardInfo);
						} while (cursor.moveToNext());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failure partway through discards the cards already read instead of
					// returning a partial list.
					cardInfos = null;
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
		return cardInfos;
	}
	
	/**
	 * Queues one update per card, selected by its auto_id, and always sets is_set_annual_fee to
	 * "1". The values come from the same getters that cursorToCard fills, so the columns keep
	 * their stored meaning.
	 */
	public static void updateAnnualFees(Context context, List<CreditCard> creditCards) {
		if (creditCards == null || creditCards.isEmpty() || context == null) {
			return;
		}
		ContentResolver resolver = context.getContentResolver();
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		for (CreditCard card : creditCards) {
			ContentValues cv = new ContentValues();
			cv.put("annual_date", card.getCardName());
			cv.put("annual_times", card.getCardType());
			cv.put("annual_amount", card.getCardLevel());
			cv.put("annual_coins", card.getCardStatus());
			cv.put("secret_info", card.getAnnualFee());
			cv.put("bank_name", card.getCreditLimit());
			// card_type is written from getCashLimit, but cursorToCard never reads card_type back.
			cv.put("card_type", card.getCashLimit());
			cv.put("annual_fee_auto_id", Long.valueOf(card.getUpdateTime()));
            cv.put("is_set_annual_fee", "1");
			operations.add(ContentProviderOperation.newUpdate(UserCardContract.contentUri).withValues(cv)
					.withSelection("auto_id = " + card.getAutoId(), null).build());
			try {
				resolver.applyBatch("com.torrizo.app", operations);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Changes only the two current-bill columns of one row; the numeric autoId is concatenated
	 * into the clause. Does nothing when the context is null.
	 */
	public static void updateCardCurrentBill(Context context, long autoId, String currentAmount, String currentCount) {

		if (context != null) {
			ContentValues values = new ContentValues();
			values.put("curr_amount", currentAmount);
			values.put("curr_count", currentCount);
			context.getContentResolver().update(UserCardContract.contentUri, values, "auto_id = " + autoId, null);
		}
	}

	/**
	 * Returns null when the context is null or no row has this auto_id; if several match, only the
	 * first is used.
	 */
	public static CreditCard findCardByAutoId(Context context, long autoId) {
		CreditCard cardInfo = null;
		if (context != null ) {
			Cursor cursor = context.getContentResolver().query(UserCardContract.contentUri, null,
					"auto_id = " + autoId, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						cardInfo = cursorToCard(cursor);
					}
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
		return cardInfo;
	}

	/**
	 * Every column read here must exist in the cursor's projection, and the callers query with a
	 * null projection (all columns). The int and long columns are read as numbers, while the rest,
	 * including annual_fee_auto_id, are read as strings.
	 */
	private static CreditCard cursorToCard(Cursor cursor) {
		long autoId = cursor.getLong(cursor.getColumnIndex("auto_id"));
		int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
		String cardNum = cursor.getString(cursor.getColumnIndex("card_num"));
		String ubId = cursor.getString(cursor.getColumnIndex("ub_id"));
		String nameOnCard = cursor.getString(cursor.getColumnIndex("name_on_card"));
		String annualFeeDate = cursor.getString(cursor.getColumnIndex("annual_date"));
		String annualFeeTimes = cursor.getString(cursor.getColumnIndex("annual_times"));
		String annualFeeAmount = cursor.getString(cursor.getColumnIndex("annual_amount"));
		String annualFeeCoins = cursor.getString(cursor.getColumnIndex("annual_coins"));
        String isSetAnnualFee = cursor.getString(cursor.getColumnIndex("is_set_annual_fee"));
		// The bank_name column is read into the local cardType and ends up in creditLimit.
		String cardType = cursor.getString(cursor.getColumnIndex("bank_name"));
		String secretInfo = cursor.getString(cursor.getColumnIndex("secret_info"));
		String currAmount = cursor.getString(cursor.getColumnIndex("curr_amount"));
		String currCount = cursor.getString(cursor.getColumnIndex("curr_count"));
        String annualFeeAutoId = cursor.getString(cursor.getColumnIndex("annual_fee_auto_id"));
		CreditCard cardInfo = new CreditCard();
		cardInfo.setAutoId(autoId);
		cardInfo.setBankId(bankId);
		cardInfo.setUbId(ubId);
		cardInfo.setCardNum(cardNum);
		cardInfo.setNameOnCard(nameOnCard);
		cardInfo.setCardName(annualFeeDate);
		cardInfo.setCardType(annualFeeTimes);
		cardInfo.setCardLevel(annualFeeAmount);
		cardInfo.setCardStatus(annualFeeCoins);
		cardInfo.setAnnualFee(secretInfo);
		cardInfo.setCreditLimit(cardType);
		cardInfo.setBankLogo(isSetAnnualFee );
		cardInfo.setBankColor(currAmount);
		cardInfo.setCardImage(currCount);
        // The annual-fee auto id is stored as text and parsed into updateTime only when not blank.
        // For example, "12345" gives 12345L. Unparsable text is printed and leaves updateTime at
        // whatever new CreditCard() set.
        if (!CommonMethod.isBlank(annualFeeAutoId)) {
            try {
                cardInfo.setUpdateTime(Long.valueOf(annualFeeAutoId).longValue());
            } catch (NumberFormatException e) { 
                e.printStackTrace();
            }
        }
		return cardInfo;
	}

    /**
     * Updates five annual-fee columns of one row and leaves annual_coins, bank_name, card_type and
     * is_set_annual_fee untouched. Does nothing when the context is null.
     */
    public static void updateAnnualFeeInfo(Context context, long autoId, long annualFeeAutoId, String date, String amount, String times,
            String secret) {
        if (context != null ) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put("annual_fee_auto_id", Long.valueOf(annualFeeAutoId));
            cv.put("annual_date", date);
            cv.put("annual_amount", amount);
            cv.put("annual_times", times);
            cv.put("secret_info", secret);
            resolver.update(UserCardContract.contentUri, cv, "auto_id = " + autoId, null);
        }
    }
}

/*
 * Stores credit card numbers, keyed by auto_id, in a content-provider table and reads them back by
 * bank. saveCardNums takes a snapshot of the stored auto_id values and sends one batch that
 * updates matching rows and inserts the rest, using toContentValues for the three columns.
 * getCardNumsByBankId reads the rows for one bank back into CreditCardInfo objects. Both public
 * methods are static synchronized, so within the process they run one at a time on the CardNumDao
 * class lock.
 */
package com.torrizo.app.data.db.dao2;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.card.FuyouCreditCardContract;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;

import java.util.ArrayList;
import java.util.List;

public class CardNumDao {
    /**
     * Does nothing for a null context or a null or empty list. With stored ids 1 and 2 and
     * incoming cards with auto ids 2 and 4, card 2 becomes an update selected by "auto_id = ? "
     * with argument "2", and card 4 becomes an insert.
     */
    public static synchronized void saveCardNums(Context context, List<CreditCardInfo> cardNums) {
        if (context != null && cardNums != null && !cardNums.isEmpty()) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;
            List<Integer> items = null;
            try {
                String[] columns = new String[]{
                        "auto_id"
                };

                cursor = cr.query(FuyouCreditCardContract.CONTENT_URI,
                        columns,
                        null,
                        null,
                        null);

                // items stays null for an empty table, so the loop below inserts every card.
                if (cursor != null && cursor.moveToFirst()) {
                    items = new ArrayList<>();

                    do {
                        Integer item = cursor.getInt(cursor.getColumnIndex("auto_id"));

                        items.add(item);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

            // Rows whose auto id is already stored are updated, the others inserted
            for (CreditCardInfo cardNum : cardNums) {
                boolean isExist = false;

                if (items != null && items.size() > 0) {
                    for (Integer item : items) {
                        if (cardNum.getAutoId() == item) {
                            isExist = true;
                            break;
                        }
                    }
                }

                ContentValues values = toContentValues(cardNum);

                ContentProviderOperation.Builder builder;

                if (isExist) {
                    String[] selectionArgs = new String[]{
                            cardNum.getAutoId() + ""
                    };

                    builder = ContentProviderOperation.newUpdate(FuyouCreditCardContract.CONTENT_URI)
                            .withValues(values)
                            .withSelection("auto_id = ? ", selectionArgs);

                } else {
                    builder = ContentProviderOperation.newInsert(FuyouCreditCardContract.CONTENT_URI)
                            .withValues(values);
                }

                operationList.add(builder.build());
            }

            try {
                // Exceptions from applyBatch are printed and swallowed, so the caller cannot tell
                // whether the batch ran.
                cr.applyBatch("com.torrizo.app", operationList);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null context, for a bankId of 0, or when no row matches. The null
     * projection asks for all columns, of which only auto_id, bank_id and card_num are copied.
     */
    public static synchronized List<CreditCardInfo> getCardNumsByBankId(Context context, int bankId) {
        List<CreditCardInfo> cardNumList = null;

        if (context != null && bankId != 0) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;
            try {
                String[] selectionArgs = new String[] {
                        bankId + ""
                };

                cursor = cr.query(FuyouCreditCardContract.CONTENT_URI,
                        null,
                        "bank_id = ? ",
                        selectionArgs,
                        null);

                if (cursor != null && cursor.moveToFirst()) {
                    cardNumList = new ArrayList<>();

                    do {
                        CreditCardInfo cardNum = new CreditCardInfo();
                        cardNum.setAutoId(cursor.getInt(cursor.getColumnIndex("auto_id")));
                        cardNum.setBankId(cursor.getInt(cursor.getColumnIndex("bank_id")));
                        cardNum.setCardNum(cursor.getString(cursor.getColumnIndex("card_num")));

                        cardNumList.add(cardNum);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return cardNumList;
    }

    /**
     * Every save writes all three columns, so an update also rewrites bank_id and card_num of the
     * matched row.
     */
    private static ContentValues toContentValues(CreditCardInfo cardNum) {
        ContentValues values = new ContentValues();

        values.put("auto_id", cardNum.getAutoId());
        values.put("bank_id", cardNum.getBankId());
        values.put("card_num", cardNum.getCardNum());

        return values;
    }
}

/*
 * Keeps users' debit card records in a content-provider table keyed by auto_id. saveUserCards
 * reads the stored auto ids first, then updates matching rows and inserts new ones in one
 * applyBatch call. The readers query all columns, either for every row or for one user_name, and
 * turn each row into a DebitCardInfo through readUserCard, whose column names mirror
 * toContentValues. The synchronized methods share the UserCardDao class lock, so within one
 * process saves and list reads do not interleave; readUserCard is not synchronized.
 */
package com.torrizo.app.data.db.dao2;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.card.FuyouDebitCardContract;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCardDao {
    /**
     * Does nothing for a null context or a null or empty list. An incoming card whose auto id
     * matches a stored one is updated with all seven columns; the rest are inserted. With no
     * stored rows, items stays null and every card is inserted.
     */
    public static synchronized void saveUserCards(Context context, List<DebitCardInfo> userCards) {
        if (context != null && userCards != null && !userCards.isEmpty()) {
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;
            List<Integer> items = null;
            try {
                String[] columns = new String[]{
                        "auto_id"
                };

                cursor = cr.query(FuyouDebitCardContract.CONTENT_URI,
                        columns,
                        null,
                        null,
                        null);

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
            for (DebitCardInfo userCard : userCards) {
                boolean isExist = false;

                if (items != null && items.size() > 0) {
                    for (Integer item : items) {
                        if (userCard.getAutoId() == item) {
                            isExist = true;
                            break;
                        }
                    }
                }

                ContentValues values = toContentValues(userCard);

                ContentProviderOperation.Builder builder;

                if (isExist) {
                    String[] selectionArgs = new String[]{
                            userCard.getAutoId() + ""
                    };

                    builder = ContentProviderOperation.newUpdate(FuyouDebitCardContract.CONTENT_URI)
                            .withValues(values)
                            .withSelection("auto_id = ? ", selectionArgs);

                } else {
                    builder = ContentProviderOperation.newInsert(FuyouDebitCardContract.CONTENT_URI)
                            .withValues(values);
                }

                operationList.add(builder.build());
            }

            try {
                // Batch failures are only printed; nothing is rethrown or returned.
                cr.applyBatch("com.torrizo.app", operationList);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null context or an empty table. The query runs before the try block, so
     * an exception thrown by the query itself reaches the caller. Errors while reading rows are
     * logged, and the method then returns the cards read up to that point.
     */
    public static synchronized List<DebitCardInfo> getAllUserCards(Context context) {
        if (context == null) {
            return null;
        }
        ContentResolver cr = context.getContentResolver();
        List<DebitCardInfo> userCards = null;
        Cursor cursor = cr.query(FuyouDebitCardContract.CONTENT_URI, null, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                userCards = new ArrayList<>();
                do {
                    // readUserCard gives null only when the card object cannot be built, so this
                    // check keeps such rows out of the list.
                    DebitCardInfo card = UserCardDao.readUserCard(cursor);

                    if (card != null) {
                        userCards.add(card);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogUtil.logError("error", Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return userCards;
    }

    /**
     * Uses the application singleton's resolver, so it needs no Context. It matches user_name
     * exactly through a bound argument and returns null when nothing matches. Like
     * getAllUserCards, it logs read errors and returns the partial list.
     */
    public static synchronized List<DebitCardInfo> getUserCardsByUserName(String userName) {
        ContentResolver cr = ZhangdanApplication.getInstance().getContentResolver();
        Cursor cursor = cr.query(FuyouDebitCardContract.CONTENT_URI, null, "user_name=?", new String[]{userName}, null);
        List<DebitCardInfo> userCards = null;

        try {
            if (cursor != null && cursor.moveToFirst()) {
                userCards = new ArrayList<>();
                do {
                    DebitCardInfo card = UserCardDao.readUserCard(cursor);

                    if (card != null) {
                        userCards.add(card);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogUtil.logError("error", Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return userCards;
    }

    /**
     * Reads the cursor's current row without moving it, so callers must position the cursor first.
     * A null cursor gives null. If a read throws, the error is logged and the card is returned
     * with only the fields set before the failure, so a partly filled card is possible.
     */
    public static DebitCardInfo readUserCard(Cursor cursor) {
        DebitCardInfo card = null;
        if (cursor == null) {
            return card;
        }
        try {
            card = new DebitCardInfo();
            card.setAutoId(cursor.getInt(cursor.getColumnIndex("auto_id")));
            card.setBankId(cursor.getInt(cursor.getColumnIndex("bank_id")));
            card.setCardNum(cursor.getString(cursor.getColumnIndex("card_num")));
            card.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
            card.setBankName(cursor.getString(cursor.getColumnIndex("bank_name")));
            card.setIdCard(cursor.getString(cursor.getColumnIndex("id_card")));
            card.setMobile(cursor.getString(cursor.getColumnIndex("mobile_num")));
        } catch (Exception e) {
            LogUtil.logError("error", Log.getStackTraceString(e));
        }

        return card;
    }

    /**
     * These column names must match the ones readUserCard reads, since the list readers read saved
     * rows back through it. The mobile value is stored as mobile_num.
     */
    private static ContentValues toContentValues(DebitCardInfo userCard) {
        ContentValues values = new ContentValues();

        values.put("auto_id", userCard.getAutoId());
        values.put("bank_id", userCard.getBankId());
        values.put("card_num", userCard.getCardNum());
        values.put("user_name", userCard.getUserName());
        values.put("bank_name", userCard.getBankName());
        values.put("id_card", userCard.getIdCard());
        values.put("mobile_num", userCard.getMobile());

        return values;
    }
}

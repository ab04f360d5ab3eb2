/*
 * Caches amount settings (amount, type, url) in the UserMoneyContract table. saveUrlAmounts clears
 * the table and inserts the whole list in one batch, and loadUrlAmounts reads every row back. The
 * amount is stored as text and parsed with Double.parseDouble on the way out, so toContentValues
 * and readUrlAmount must keep the same format.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.tables.UserMoneyContract;
import com.torrizo.app.data.model.UserMoneySetting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用于将获取的金额信息保存到数据库
 */
public class UrlAmountDao {

    /**
     * Returns null, not an empty list, when the cursor is null or empty. If a row fails to parse,
     * the rows read before it are returned.
     */
    public static List<UserMoneySetting> loadUrlAmounts(Context context) {
        Cursor cursor = context.getContentResolver().query(UserMoneyContract.contentUri, null, null, null, null);
        List<UserMoneySetting> urlAmounts = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    urlAmounts = new ArrayList<UserMoneySetting>();
                    do {
                        UserMoneySetting amount = readUrlAmount(cursor);
                        if (amount != null) {
                            urlAmounts.add(amount);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return urlAmounts;
    }

    private static UserMoneySetting readUrlAmount(Cursor cursor) throws Exception {
        if (cursor == null) {
            return null;
        } else {
            UserMoneySetting amount = null;
            try {
                amount = new UserMoneySetting();
                String strAmount = cursor.getString(cursor.getColumnIndex("amount"));

                String type = cursor.getString(cursor.getColumnIndex("type"));
                String url = cursor.getString(cursor.getColumnIndex("url"));

                amount.setUrl(url);
                amount.setType(type);
                // parseDouble throws on a null or non-numeric amount, and the exception is
                // rethrown to the loader.
                amount.setAmount(Double.parseDouble(strAmount));

            } catch (Exception e) {
                throw e;
            }

            return amount;
        }
    }

    public static void saveUrlAmounts(Context context, List<UserMoneySetting> urlAmounts) {
        if (context == null || urlAmounts == null || urlAmounts.isEmpty()) {
            return;
        }

        ContentResolver cr = context.getContentResolver();
        // The delete runs before and outside the batch, so if applyBatch fails the table stays
        // empty. A null or empty list returns before this point and keeps the old rows.
        cr.delete(UserMoneyContract.contentUri, null, null);

        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();

        Iterator<UserMoneySetting> itrUrlAmounts = urlAmounts.iterator();
        while (itrUrlAmounts.hasNext()) {
            UserMoneySetting amount = itrUrlAmounts.next();

            ContentValues value = toContentValues(amount);

            ContentProviderOperation opt = ContentProviderOperation.newInsert(UserMoneyContract.contentUri)
                    .withValues(value)
                    .build();

            opts.add(opt);

        }
        try {
            cr.applyBatch("com.torrizo.app", opts);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    private static ContentValues toContentValues(UserMoneySetting amount) {
        ContentValues value = new ContentValues();

        // The double is stored in its string form; for example, 12.5 becomes "12.5" and 100
        // becomes "100.0".
        value.put("amount", "" + amount.getAmount());
        value.put("type", amount.getType());
        value.put("url", amount.getUrl());

        return value;
    }
}

/*
 * Stores bank rows in the bank content provider and reads them back as BankCardInfo objects.
 * saveBanks first queries which of the given bank ids already exist, then builds one update or
 * insert per bank with toContentValues and applies them all in a single applyBatch call, posting a
 * BankUpdateEvent on the default EventBus once that call returns. queryAll and queryById share
 * parseBank to turn a cursor row into a BankCardInfo, so the column names written and read must
 * stay in step.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.tables.BankContract;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.BankInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BankDao {
    public BankDao() {
    }

    /**
     * Upserts every bank in the list; a null or empty list returns at once without touching the
     * provider. Batch failures are only printed, and then no event is posted.
     */
    public static void saveBanks(Context context, List<BankInfo> banks) {
        if(banks != null && !banks.isEmpty()) {
            ContentResolver cr = context.getContentResolver();
            ArrayList operations = new ArrayList();
            ArrayList exists = new ArrayList();
            Cursor cursor;
            if(banks.size() > 0) {
                // Builds an inline id list, so ids 3 and 7 give bank_id in(3,7); the ids are ints,
                // so no quoting is needed.
                StringBuffer selection = new StringBuffer();
                selection.append("bank_id").append(" in(");

                for(BankInfo info : banks) {
                    selection.append(info.getBankId()).append(",");
                }

                // Removes the trailing comma left by the loop; the list is non-empty here, so at
                // least one id comes before it.
                selection.deleteCharAt(selection.length() - 1);
                selection.append(")");
                // Only bank_id is fetched; the ids found decide update versus insert below.
                cursor = cr.query(BankContract.contentUri, new String[]{"bank_id"}, selection.toString(), null, null);
                if(cursor != null) {
                    try {
                        if(cursor.moveToFirst()) {
                            do {
                                exists.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("bank_id"))));
                            } while(cursor.moveToNext());
                        }
                    } finally {
                        if(cursor != null) {
                            cursor.close();
                        }

                    }
                }
            }

            Iterator iterator = banks.iterator();

            // rows whose bank id is already stored are updated, the others inserted
            label76:
            while(true) {
                while(true) {
                    while(true) {
                        if(!iterator.hasNext()) {
                            try {
                                // All operations are sent together after the loop, so nothing is
                                // written until every bank has been turned into an operation.
                                cr.applyBatch("com.torrizo.app", operations);
                                // Reached only if applyBatch returned without throwing, so
                                // listeners hear of a change only after a batch that did not fail.
                                EventBus.getDefault().post(new BankUpdateEvent());
                            } catch (RemoteException ex) {
                                ex.printStackTrace();
                            } catch (OperationApplicationException ex) {
                                ex.printStackTrace();
                            }
                            break label76;
                        }

                        BankInfo bank = (BankInfo)iterator.next();
                        ContentValues values = toContentValues(bank);
                        int bankId = bank.getBankId();
                        boolean found = false;

                        ContentProviderOperation operation;
                        // Linear scan of the stored ids. The exists list is not extended as
                        // operations are added, so a bank id repeated in the input and not yet
                        // stored yields two inserts.
                        Iterator existsIterator = exists.iterator();

                        while(existsIterator.hasNext()) {
                            if(bankId == ((Integer)existsIterator.next()).intValue()) {
                                found = true;
                                break;
                            }
                        }

                        if(found) {
                            // Matches by bank_id alone and rewrites every column from
                            // toContentValues.
                            operation = ContentProviderOperation.newUpdate(BankContract.contentUri).withValues(values).withSelection("bank_id = " + bankId, null).build();
                        } else {
                            operation = ContentProviderOperation.newInsert(BankContract.contentUri).withValues(values).build();
                        }

                        operations.add(operation);
                    }
                }
            }
        }

    }

    /**
     * Maps a BankInfo to the bank table columns; the names used here, including max_free_peirod
     * and color_ranger, must match the ones parseBank reads.
     */
    private static ContentValues toContentValues(BankInfo info) {
        ContentValues values = new ContentValues();
        values.put("bank_id", Integer.valueOf(info.getBankId()));
        values.put("bank_name", info.getBankName());
        values.put("simple_name", info.getSimpleName());
        values.put("full_name", info.getFullName());
        values.put("logo", info.getLogo());
        values.put("short_tel", info.getShortTel());
        values.put("long_tel", info.getLongTel());
        values.put("max_free_peirod", Integer.valueOf(info.getMaxFreePeriod()));
        values.put("order_index", Integer.valueOf(info.getOrderIndex()));
        values.put("point_mall", info.getPointMall());
        values.put("bank_type", Integer.valueOf(info.getBankType()));
        values.put("logo_card", info.getLogoCard());
        values.put("color_ranger", info.getColorRange());
        values.put("delete_time", info.getDeleteTime());
        return values;
    }

    /**
     * Returns every stored bank ordered by order_index ascending; the list is empty, not null,
     * when the cursor is null or has no rows.
     */
    public static List<BankCardInfo> queryAll(Context context) {
        List bankCardInfos = new ArrayList();
        Cursor cursor = context.getContentResolver().query(BankContract.contentUri, null, null, null, "order_index ASC");
        if(cursor != null) {
            try {
                if(cursor.moveToFirst()) {
                    do {
                        BankCardInfo info = parseBank(cursor);
                        bankCardInfos.add(info);
                    } while(cursor.moveToNext());
                }
            } finally {
                if(cursor != null) {
                    cursor.close();
                }

            }
        }

        return bankCardInfos;
    }

    /**
     * Reads the current row, which the caller positions and closes. Bank columns land in
     * card-named fields, for example bank_name in setCardNo, order_index in setStatus and
     * max_free_peirod in setCreditLimit.
     */
    private static BankCardInfo parseBank(Cursor cursor) {
        BankCardInfo bankCardInfo = new BankCardInfo();
        int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
        String bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
        String simpleName = cursor.getString(cursor.getColumnIndex("simple_name"));
        String fullName = cursor.getString(cursor.getColumnIndex("full_name"));
        int maxFreePeirod = cursor.getInt(cursor.getColumnIndex("max_free_peirod"));
        String pointMall = cursor.getString(cursor.getColumnIndex("point_mall"));
        String longTel = cursor.getString(cursor.getColumnIndex("long_tel"));
        int status = cursor.getInt(cursor.getColumnIndex("order_index"));
        String logo = cursor.getString(cursor.getColumnIndex("logo"));
        String logoCard = cursor.getString(cursor.getColumnIndex("logo_card"));
        String colorRanger = cursor.getString(cursor.getColumnIndex("color_ranger"));
        bankCardInfo.setBankId(bankId);
        bankCardInfo.setCardNo(bankName);
        bankCardInfo.setCardName(simpleName);
        bankCardInfo.setCardHolder(fullName);
        bankCardInfo.setCreditLimit(maxFreePeirod);
        bankCardInfo.setCardAlias(pointMall);
        bankCardInfo.setStatus(status);
        bankCardInfo.setExtraInfo(longTel);
        bankCardInfo.setExpireDate(logo);
        bankCardInfo.setBillDate(logoCard);
        bankCardInfo.setDueDate(colorRanger);
        return bankCardInfo;
    }

    /**
     * Returns null when the context is null, the id is 0, the cursor is null or no row matches; a
     * parse exception is printed and also leaves null.
     */
    public static BankCardInfo queryById(Context context, int mBankId) {
        BankCardInfo cardInfo = null;
        if(context != null && mBankId != 0) {
            ContentResolver cr = context.getContentResolver();
            String id = "" + mBankId;
            // The id goes in as a selection argument, and only the first matching row is read.
            Cursor cursor = cr.query(BankContract.contentUri, null, "bank_id = ? ", new String[]{id}, null);
            if(cursor != null) {
                try {
                    if(cursor.moveToFirst()) {
                        cardInfo = parseBank(cursor);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if(cursor != null) {
                        cursor.close();
                    }

                }
            }
        }

        return cardInfo;
    }

    /**
     * Carries no data; subscribers learn only that saveBanks applied a batch.
     */
    public static class BankUpdateEvent {
        public BankUpdateEvent() {
        }
    }
}

/*
 * Stores and reads Huabei bills in the hua_bei_bill content-provider table. Bills are converted
 * between the network model and ContentValues or Cursor rows, and each bill's deal details are
 * kept as one JSON text column. saveBills drives a sync: it finds which incoming ids already
 * exist, batches updates, inserts and deletions, and applies them in one call. saveBills,
 * updateRepayStatus and deleteByDebit each post a BillRepayEvent on the default EventBus once
 * their provider call returns without throwing. Each method fetches the application's
 * ContentResolver itself, so no state is kept between calls.
 */
package com.torrizo.app.huabei.model;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.alnevio.android.uikit.Logger;
import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import de.greenrobot.event.EventBus;

public class HuabeiBillDao {

    /**
     * Returns the ids among the given bills that already have a local row, using one query with an
     * in-list built from the ids. For example, bills 5 and 9 give the selection "bill_id in(5,9)".
     * Null or empty input returns an empty set without querying.
     */
    public static Set<Long> getExistingBillIds(List<BillSyncResponse.HuaBeiBill> bills) {
        ContentResolver resolver = ZhangdanApplication.getInstance().getContentResolver();
        Set<Long> ids = new HashSet<Long>();
        if (bills != null && bills.size() > 0) {
            StringBuffer whereBuffer = new StringBuffer();
            whereBuffer.append(HuabeiBillTable.BILL_ID).append(" in(");
            for (BillSyncResponse.HuaBeiBill item : bills) {
                whereBuffer.append(item.getBillId()).append(",");
            }
            // The loop leaves a trailing comma after the last id. Removing it here relies on the
            // size check above, which guarantees at least one id was appended.
            whereBuffer.deleteCharAt(whereBuffer.length() - 1);
            whereBuffer.append(")");

            Cursor cursor = resolver.query(
                    HuabeiBillTable.CONTENT_URI,
                    new String[]{HuabeiBillTable.BILL_ID},
                    whereBuffer.toString(),
                    null,
                    null
            );
            // A null cursor yields an empty set. The cursor is closed in finally even if reading a
            // row throws, and that exception still reaches the caller.
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            ids.add(cursor.getLong(cursor.getColumnIndex(HuabeiBillTable.BILL_ID)));
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return ids;
    }

    /**
     * Uses the same in-list lookup as getExistingBillIds, but over plain ids: it narrows them to
     * those with a local row, so saveBills only deletes rows that exist. Null or empty input
     * returns an empty set.
     */
    public static Set<Long> getBillIdsIn(List<Long> ids) {
        ContentResolver resolver = ZhangdanApplication.getInstance().getContentResolver();
        Set<Long> billIds = new HashSet<Long>();
        if (ids != null && ids.size() > 0) {
            StringBuffer whereBuffer = new StringBuffer();
            whereBuffer.append(HuabeiBillTable.BILL_ID).append(" in(");
            for (Long id : ids) {
                whereBuffer.append(id.longValue()).append(",");
            }
            whereBuffer.deleteCharAt(whereBuffer.length() - 1);
            whereBuffer.append(")");

            Cursor cursor = resolver.query(
                    HuabeiBillTable.CONTENT_URI,
                    new String[]{HuabeiBillTable.BILL_ID},
                    whereBuffer.toString(),
                    null,
                    null
            );
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            billIds.add(cursor.getLong(cursor.getColumnIndex(HuabeiBillTable.BILL_ID)));
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return billIds;
    }


    /**
     * Loads every bill of one debt, latest bill end time first. bill_endtime is a TEXT column, so
     * the ordering is by string comparison. The null projection returns all columns, which
     * fromCursor reads.
     */
    public static List<BillSyncResponse.HuaBeiBill> queryBillsByDebit(long debitId) {
        List<BillSyncResponse.HuaBeiBill> bills = new ArrayList<BillSyncResponse.HuaBeiBill>();
        ContentResolver contentResolver = ZhangdanApplication.getInstance().getContentResolver();
        String selection = HuabeiBillTable.DEBT_ID + " = " + debitId;
        Cursor cursor = null;
        // Any exception while querying or converting is swallowed, so the caller gets the bills
        // read before the failure, or an empty list.
        try {
            cursor = contentResolver.query(HuabeiBillTable.CONTENT_URI,
                    null,
                    selection,
                    null,
                    HuabeiBillTable.BILL_END_TIME + " desc");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        BillSyncResponse.HuaBeiBill bill = fromCursor(cursor);
                        if (bill != null) {
                            bills.add(bill);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bills;
    }

    /**
     * Applies one sync response for a debt as a single provider batch and returns true only if the
     * batch applied. A null response returns false and writes nothing. The stored debit_id comes
     * from the argument, not from the bill.
     */
    public static boolean saveBills(BillSyncResponse resp, long debitId) {
        if (resp == null) {
            return false;
        }
        ContentResolver resolver = ZhangdanApplication.getInstance().getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        List<BillSyncResponse.HuaBeiBill> bills = resp.getBills();
        // A response with a null bill list is treated as empty, so its deletions still apply.
        if (bills == null) {
            bills = Collections.emptyList();
        }
        // Existence is checked once, before any operation is built, so each bill's
        // update-or-insert choice comes from that snapshot. bill_id is the primary key, and ids
        // already stored become updates. Example: with 5 stored locally, incoming bills 5 and 7
        // give an update of 5 and an insert of 7.
        Set<Long> existingIds = getExistingBillIds(bills);
        for (BillSyncResponse.HuaBeiBill bill : bills) {
            if (bill == null) {
                continue;
            }
            ContentValues values = toContentValues(bill, debitId);
            ContentProviderOperation.Builder operationBuilder;
            if (existingIds.contains(bill.getBillId())) {
                StringBuilder selWhere = new StringBuilder();
                selWhere.append(HuabeiBillTable.BILL_ID).append("=?");
                operationBuilder = ContentProviderOperation.newUpdate(HuabeiBillTable.CONTENT_URI)
                        .withValues(values)
                        .withSelection(selWhere.toString(), new String[] {"" + bill.getBillId()});
            } else {
                operationBuilder = ContentProviderOperation.newInsert(HuabeiBillTable.CONTENT_URI).withValues(values);
            }
            operations.add(operationBuilder.build());
        }

        /**
         * 删除本地的需要被删除的账单
         */
        Set<Long> deletedBillIds = HuabeiBillDao.getBillIdsIn(resp.getDeletedBillIds());
        // Deletes are appended after all upserts, and the batch runs operations in list order.
        // getBillIdsIn checks existence before the batch runs, so a deleted id with no local row
        // gets no delete, even if this same batch inserts it.
        if (deletedBillIds != null && deletedBillIds.size() > 0) {
            for (long deletedBillId : deletedBillIds) {
                StringBuilder selWhere = new StringBuilder();
                selWhere.append(HuabeiBillTable.BILL_ID).append("=?");
                operations.add(ContentProviderOperation.newDelete(HuabeiBillTable.CONTENT_URI)
                        .withSelection(selWhere.toString(), new String[] {"" + deletedBillId})
                        .build()
                );
            }
        }

        boolean success = false;
        try {
            // This authority must match the one in HuabeiBillTable.CONTENT_URI for the batch to
            // reach the same provider.
            resolver.applyBatch("com.torrizo.app", operations);
            success = true;
            // The event is posted only after applyBatch returns; its billId stays at the default
            // 0.
            BillRepayEvent billRepayEvent = new BillRepayEvent();
            billRepayEvent.debitId = debitId;
            EventBus.getDefault().post(billRepayEvent);
        } catch (Exception e) {
            // A failed batch is only logged and reported through the false return.
            Logger.debug("error", Log.getStackTraceString(e));
        }

        return success;
    }


    /**
     * Sets the status on the row matching both the debt and the bill, then posts an event carrying
     * both ids. The event is sent even if no row matched; an exception is swallowed and skips the
     * event.
     */
    public static void updateRepayStatus(long debitId, long billId, int status) {
        ContentResolver resolver = ZhangdanApplication.getInstance().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(HuabeiBillTable.REPAY_STATUS, status);
        try {
            String where = HuabeiBillTable.DEBT_ID + "=? and " + HuabeiBillTable.BILL_ID + "=?";
            String[] selArgs = new String[] {"" + debitId, "" + billId};
            resolver.update(HuabeiBillTable.CONTENT_URI, values, where, selArgs);
            BillRepayEvent billRepayEvent = new BillRepayEvent();
            billRepayEvent.debitId = debitId;
            billRepayEvent.billId = billId;
            EventBus.getDefault().post(billRepayEvent);
        } catch (Exception e) {
        }
    }

    /**
     * Removes every bill row of the debt and posts an event carrying only the debt id. A failure
     * is swallowed and no event is sent.
     */
    public static void deleteByDebit(long debtId) {
        ContentResolver resolver = ZhangdanApplication.getInstance().getContentResolver();
        try {
            String where = HuabeiBillTable.DEBT_ID + "=?";
            String[] selArgs = new String[] {"" + debtId};
            resolver.delete(HuabeiBillTable.CONTENT_URI, where, selArgs);
            BillRepayEvent billRepayEvent = new BillRepayEvent();
            billRepayEvent.debitId = debtId;
            EventBus.getDefault().post(billRepayEvent);
        } catch (Exception e) {
        }
    }

    /**
     * Maps a bill to table columns, taking the debt id from the argument, and returns null for a
     * null bill. repayment_due_date is not set, so inserted rows keep its column default.
     */
    public static ContentValues toContentValues(BillSyncResponse.HuaBeiBill bill, long debitId) {
        if (bill == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(HuabeiBillTable.BILL_ID, bill.getBillId());
        values.put(HuabeiBillTable.USER_ID, bill.getUserId());
        values.put(HuabeiBillTable.BANK_ID, bill.getBankId());
        values.put(HuabeiBillTable.BILL_END_TIME, bill.getBillEndTime());
        values.put(HuabeiBillTable.BILL_MONTH, bill.getBillMonth());
        values.put(HuabeiBillTable.BILL_START_TIME, bill.getBillStartTime());
        values.put(HuabeiBillTable.BILL_TYPE, bill.getBillType());
        values.put(HuabeiBillTable.DEBT_ID, debitId);
        values.put(HuabeiBillTable.REPAY_AMOUNT, bill.getRepaymentAmount());
        values.put(HuabeiBillTable.REPAY_STATUS, bill.getRepaymentStatus());

        List<BillSyncResponse.HuaBeiBill.DealDetail> details = bill.getDealDetails();
        // Deal details are stored as a JSON array string. A null list or a serialization failure
        // stores an empty string instead.
        String dealList = "";
        if (details != null) {
            try {
                dealList = new Gson().toJson(details);
            } catch (Exception e) {
                Logger.debug("error", Log.getStackTraceString(e));
            }

        }

        values.put(HuabeiBillTable.DEAL_LIST, dealList);
        return values;
    }

    /**
     * Builds a bill from the cursor's current row, which must contain every column read below. The
     * cursor is not moved.
     */
    public static BillSyncResponse.HuaBeiBill fromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        BillSyncResponse.HuaBeiBill resp = new BillSyncResponse.HuaBeiBill();
        resp.setBillId(cursor.getLong(cursor.getColumnIndex(HuabeiBillTable.BILL_ID)));
        resp.setUserId(cursor.getLong(cursor.getColumnIndex(HuabeiBillTable.USER_ID)));
        resp.setBankId(cursor.getInt(cursor.getColumnIndex(HuabeiBillTable.BANK_ID)));
        resp.setBillEndTime(cursor.getString(cursor.getColumnIndex(HuabeiBillTable.BILL_END_TIME)));
        resp.setBillMonth(cursor.getString(cursor.getColumnIndex(HuabeiBillTable.BILL_MONTH)));
        resp.setBillStartTime(cursor.getString(cursor.getColumnIndex(HuabeiBillTable.BILL_START_TIME)));
        resp.setBillType(cursor.getInt(cursor.getColumnIndex(HuabeiBillTable.BILL_TYPE)));
        resp.setRepaymentAmount(cursor.getDouble(cursor.getColumnIndex(HuabeiBillTable.REPAY_AMOUNT)));
        resp.setRepaymentStatus(cursor.getInt(cursor.getColumnIndex(HuabeiBillTable.REPAY_STATUS)));

        String dealList = cursor.getString(cursor.getColumnIndex(HuabeiBillTable.DEAL_LIST));
        List<BillSyncResponse.HuaBeiBill.DealDetail> details = null;
        // Parses the deal list through BillDealListTypeToken and sorts it latest first. If parsing
        // throws, or Gson returns null so that the sort throws, details stays null. If only the
        // sort fails on a parsed list, that list is kept unsorted.
        try {
            Gson gson = new Gson();
            BillDealListTypeToken typeToken = new BillDealListTypeToken();
            details = gson.fromJson(dealList, typeToken.getType());
            Collections.sort(details, new BillDateComparator());
        } catch (Exception e) {

        }

        resp.setDealDetails(details);
        return resp;
    }

    /**
     * debitId is always set. billId is set only by updateRepayStatus and is otherwise 0.
     */
    public static class BillRepayEvent {
        public long debitId;
        public long billId;
    }

    private static class BillDateComparator implements Comparator<BillSyncResponse.HuaBeiBill.DealDetail> {
        @Override
        public int compare(BillSyncResponse.HuaBeiBill.DealDetail lhs, BillSyncResponse.HuaBeiBill.DealDetail rhs) {
            return compareByDate(lhs, rhs);
        }

        /**
         * Parses both deal times as "yyyy-MM-dd HH:mm:ss". A time that fails to parse, including
         * null, counts as 0, so it sorts after any time past the epoch. A new formatter is built
         * on each call, so no SimpleDateFormat instance is shared between threads.
         */
        public int compareByDate(BillSyncResponse.HuaBeiBill.DealDetail lhs, BillSyncResponse.HuaBeiBill.DealDetail rhs) {
            String lhsStr = lhs.getDealTime();
            String rhsStr = rhs.getDealTime();
            long result1 = 0;
            long result2 = 0;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

            try {
                result1 = sdf.parse(lhsStr).getTime();
            } catch (Exception e) {
            }

            try {
                result2 = sdf.parse(rhsStr).getTime();
            } catch (Exception e) {
            }

            // The reversed comparison gives descending order: times 2000 and 1000 return -1, which
            // puts the 2000 entry first.
            return (result1 > result2) ? -1 : (result1 < result2 ? 1 : 0);
        }

    }
}

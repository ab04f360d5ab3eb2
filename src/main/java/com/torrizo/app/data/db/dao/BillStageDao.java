/*
 * Stores and reads rows of the BillStageTable provider table, mapping each PointRecord to its
 * columns and back. saveBills performs an upsert keyed on the ub_id column. It first queries which
 * ub_id values already exist, then queues an update for those and an insert for the rest, and
 * applies them all in one batch. toContentValues and readBill are the two halves of one column
 * mapping, so they must change together. Both query methods build their records only through
 * readBill.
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

import com.torrizo.app.data.db.tables.BillStageTable;
import com.torrizo.app.data.model.http.PointRecord;

import java.util.ArrayList;
import java.util.List;

public class BillStageDao {

    /**
     * Does nothing unless the context is non-null and the list is non-empty. Each record's
     * getModifyTime value is its ub_id. It serves both as the key of the existence check and as
     * the stored column.
     */
    public static void saveBills(Context context, List<PointRecord> bills) {

        if (context != null && bills != null && !bills.isEmpty()) {
            ContentResolver resolver = context.getContentResolver();
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            List<Long> existUbIds = new ArrayList<Long>();
            if (bills.size() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append("ub_id").append(" in(");
                for (PointRecord bill : bills) {
                    sb.append(bill.getModifyTime()).append(",");
                }
                // The list is non-empty here, so the last character is the trailing comma. For
                // records with modify times 5 and 9, the selection becomes ub_id in(5,9).
                sb.deleteCharAt(sb.length() - 1);
                sb.append(")");
                Cursor cursor = resolver.query(BillStageTable.CONTENT_URI, new String[] {
                    "ub_id"
                }, sb.toString(), null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                // Collects the existing ub_id values, read as long, so the loop
                                // below can choose between update and insert.
                                existUbIds.add(cursor.getLong(cursor
                                        .getColumnIndex("ub_id")));
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }

            for (PointRecord b : bills) {
                ContentValues value = toContentValues(b);
                long ubId = b.getModifyTime();
                boolean exist = false;
                // Linear scan over the existing keys. In the example above, if only 9 was found,
                // record 9 gets an update filtered by ub_id = 9 and record 5 gets an insert.
                // Records sharing a ub_id that was not yet stored each get their own insert.
                for (Long eid : existUbIds) {
                    if (ubId == eid) {
                        exist = true;
                        break;
                    }
                }
                ContentProviderOperation op = (exist ? ContentProviderOperation
                               .newUpdate(BillStageTable.CONTENT_URI)
                               .withValues(value)
                               .withSelection("ub_id = " + ubId, null)
                               : ContentProviderOperation.newInsert(
                                       BillStageTable.CONTENT_URI)
                                       .withValues(value)).build();
                operations.add(op);
            }

            // All operations go in one applyBatch call on the "com.torrizo.app" authority. A
            // failure is only printed, so callers get no signal that the save did not happen.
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
     * Column mapping shared by inserts and updates: id to user_id, modify time to ub_id, create
     * time to bill_id, status to bank_id, title to bill_date and content to stages. readBill
     * reverses exactly this mapping.
     */
    private static ContentValues toContentValues(PointRecord bill) {
        ContentValues value = new ContentValues();
        value.put("user_id", bill.getId());
        value.put("ub_id", bill.getModifyTime());
        value.put("bill_id", bill.getCreateTime());
        value.put("bank_id", bill.getStatus());
        value.put("bill_date", bill.getTitle());
        value.put("stages", bill.getContent());

        return value;
    }

    /**
     * Returns null, not an empty list, when userId is empty or when no row matches. The user id is
     * bound as a selection argument rather than concatenated into the SQL.
     */
    public static List<PointRecord> queryBillsByUser(Context context, String userId) {
        List<PointRecord> list = null;
        if (!TextUtils.isEmpty(userId)) {
            Cursor cursor = context.getContentResolver().query(BillStageTable.CONTENT_URI, null,
                    "user_id = ?", new String[] {
                        userId
                    },
                    null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        list = new ArrayList<PointRecord>();
                        do {
                            list.add(readBill(cursor));
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        return list;
    }

    /**
     * Reads only the row the cursor is on; callers position it. bank_id is read as int, while
     * user_id, bill_id and ub_id are read as long.
     */
    private static PointRecord readBill(Cursor cursor) {
        PointRecord b = new PointRecord();
        long userId = cursor.getLong(cursor
                .getColumnIndex("user_id"));
        long billId = cursor.getLong(cursor
                .getColumnIndex("bill_id"));
        int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
        long ubId = cursor.getLong(cursor.getColumnIndex("ub_id"));
        String billDate = cursor.getString(cursor.getColumnIndex("bill_date"));
        String stage = cursor.getString(cursor.getColumnIndex("stages"));
        b.setId(userId);
        b.setCreateTime(billId);
        b.setStatus(bankId);
        b.setModifyTime(ubId);
        b.setTitle(billDate);
        b.setContent(stage);
        return b;

    }

    /**
     * Returns the first matching row or null; if several rows share the ub_id, only the first is
     * read. The long key becomes a string because selection arguments are strings.
     */
    public static PointRecord queryBillByUbId(Context context, long ubId) {
        PointRecord b = null;
        Cursor cursor = context.getContentResolver().query(BillStageTable.CONTENT_URI, null,
                "ub_id = ?", new String[] {
                    ubId + ""
                },
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    b = readBill(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return b;
    }

}

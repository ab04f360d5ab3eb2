package com.torrizo.app.huabei.model;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.alnevio.android.uikit.Logger;
import com.torrizo.app.ZhangdanApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * Static helpers over the hua_bei_line table. Every change posts a CreditLineChangeEvent.
 */
public class CreditLineDao {

    /**
     * All stored lines by debt id; empty, never null, when there are none or the query fails.
     */
    public static Map<Long, CreditLine> loadAll() {
        Map<Long, CreditLine> lines = new HashMap<Long, CreditLine>();
        Cursor cursor = null;
        try {
            cursor = resolver().query(CreditLineContract.uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CreditLine line = fromCursor(cursor);
                    lines.put(line.debtId, line);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lines;
    }

    /**
     * The stored line of the debt, or null.
     */
    public static CreditLine queryByDebtId(long debtId) {
        CreditLine line = null;
        Cursor cursor = null;
        try {
            cursor = resolver().query(CreditLineContract.uri, null, CreditLineContract.DEBT_ID + "=?",
                    new String[]{"" + debtId}, null);
            if (cursor != null && cursor.moveToFirst()) {
                line = fromCursor(cursor);
            }
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return line;
    }

    public static void deleteByDebtId(long debtId) {
        try {
            resolver().delete(CreditLineContract.uri, CreditLineContract.DEBT_ID + "=?", new String[]{"" + debtId});
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        }
        CreditLineChangeEvent.post(debtId);
    }

    /**
     * Clears the "new" mark of the line, once its detail has been opened.
     */
    public static void resetFlag(long debtId) {
        ContentValues values = new ContentValues();
        values.put(CreditLineContract.IS_NEW, 0);
        try {
            resolver().update(CreditLineContract.uri, values, CreditLineContract.DEBT_ID + "=?", new String[]{"" + debtId});
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        }
        CreditLineChangeEvent.post(debtId);
    }

    /**
     * Makes the table hold exactly the given lines: lines the server no longer sends are deleted,
     * the others are updated or inserted. A line is marked new when it was not stored yet or its
     * bill changed; a stored mark stays until resetFlag. A null list counts as empty.
     */
    public static void syncAll(List<CreditLine> lines) {
        Map<Long, CreditLine> stored = loadAll();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Set<Long> kept = new HashSet<Long>();
        if (lines != null) {
            for (CreditLine line : lines) {
                if (line == null) {
                    continue;
                }
                kept.add(line.debtId);
                CreditLine old = stored.get(line.debtId);
                line.isNew = old == null || old.billId != line.billId || old.isNew;
                ContentValues values = toContentValues(line);
                if (old != null) {
                    operations.add(ContentProviderOperation.newUpdate(CreditLineContract.uri)
                            .withValues(values)
                            .withSelection(CreditLineContract.DEBT_ID + "=?", new String[]{"" + line.debtId})
                            .build());
                } else {
                    operations.add(ContentProviderOperation.newInsert(CreditLineContract.uri).withValues(values).build());
                }
            }
        }
        for (Long debtId : stored.keySet()) {
            if (!kept.contains(debtId)) {
                operations.add(ContentProviderOperation.newDelete(CreditLineContract.uri)
                        .withSelection(CreditLineContract.DEBT_ID + "=?", new String[]{"" + debtId})
                        .build());
            }
        }
        if (operations.isEmpty()) {
            return;
        }
        try {
            resolver().applyBatch("com.torrizo.app", operations);
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        }
        CreditLineChangeEvent.post(0);
    }

    private static ContentResolver resolver() {
        return ZhangdanApplication.getInstance().getContentResolver();
    }

    static ContentValues toContentValues(CreditLine line) {
        ContentValues values = new ContentValues();
        values.put(CreditLineContract.DEBT_ID, line.debtId);
        values.put(CreditLineContract.BILL_ID, line.billId);
        values.put(CreditLineContract.BANK_ID, line.bankId);
        values.put(CreditLineContract.BILL_STATUS_TYPE, line.billStatusType);
        values.put(CreditLineContract.CURRENT_BILL_AMOUNT, line.currentBillAmount);
        values.put(CreditLineContract.AVAILABLE_LIMIT, line.availableLimit);
        values.put(CreditLineContract.CREDIT_LIMIT, line.creditLimit);
        values.put(CreditLineContract.BILL_START_TIME, line.billStartTime);
        values.put(CreditLineContract.BILL_END_TIME, line.billEndTime);
        values.put(CreditLineContract.REPAY_DUE_DATE, line.repayDueDate);
        values.put(CreditLineContract.LAST_IMPORT_TIME, line.lastImportTime);
        values.put(CreditLineContract.REMAIN_DAYS, line.remainDays);
        values.put(CreditLineContract.TRUE_NAME, line.trueName);
        values.put(CreditLineContract.FREE_INTEREST_DAYS, line.freeInterestDays);
        values.put(CreditLineContract.IS_NEW, line.isNew ? 1 : 0);
        return values;
    }

    static CreditLine fromCursor(Cursor cursor) {
        CreditLine line = new CreditLine();
        line.debtId = cursor.getLong(cursor.getColumnIndex(CreditLineContract.DEBT_ID));
        line.billId = cursor.getLong(cursor.getColumnIndex(CreditLineContract.BILL_ID));
        line.bankId = cursor.getInt(cursor.getColumnIndex(CreditLineContract.BANK_ID));
        line.billStatusType = cursor.getInt(cursor.getColumnIndex(CreditLineContract.BILL_STATUS_TYPE));
        line.currentBillAmount = cursor.getDouble(cursor.getColumnIndex(CreditLineContract.CURRENT_BILL_AMOUNT));
        line.availableLimit = cursor.getDouble(cursor.getColumnIndex(CreditLineContract.AVAILABLE_LIMIT));
        line.creditLimit = cursor.getDouble(cursor.getColumnIndex(CreditLineContract.CREDIT_LIMIT));
        line.billStartTime = cursor.getString(cursor.getColumnIndex(CreditLineContract.BILL_START_TIME));
        line.billEndTime = cursor.getString(cursor.getColumnIndex(CreditLineContract.BILL_END_TIME));
        line.repayDueDate = cursor.getString(cursor.getColumnIndex(CreditLineContract.REPAY_DUE_DATE));
        line.lastImportTime = cursor.getString(cursor.getColumnIndex(CreditLineContract.LAST_IMPORT_TIME));
        line.remainDays = cursor.getInt(cursor.getColumnIndex(CreditLineContract.REMAIN_DAYS));
        line.trueName = cursor.getString(cursor.getColumnIndex(CreditLineContract.TRUE_NAME));
        line.freeInterestDays = cursor.getInt(cursor.getColumnIndex(CreditLineContract.FREE_INTEREST_DAYS));
        line.isNew = cursor.getInt(cursor.getColumnIndex(CreditLineContract.IS_NEW)) == 1;
        return line;
    }

    /**
     * Posted on the default EventBus after the stored lines changed; debtId is 0 after a full
     * sync.
     */
    public static class CreditLineChangeEvent {
        public long debtId;

        public CreditLineChangeEvent(long debtId) {
            this.debtId = debtId;
        }

        static void post(long debtId) {
            EventBus.getDefault().post(new CreditLineChangeEvent(debtId));
        }
    }
}

package com.torrizo.app.jingdong.model;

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
 * Static helpers over the jd_line table. Changes the lists must show post a DebtChangedEvent.
 */
public class JingdongLineDao {

    /**
     * All stored lines by debt id; empty, never null, when there are none or the query fails.
     */
    public static Map<Long, JingdongLine> loadAll() {
        Map<Long, JingdongLine> lines = new HashMap<Long, JingdongLine>();
        Cursor cursor = null;
        try {
            cursor = resolver().query(JingdongLineContract.contentUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    JingdongLine line = fromCursor(cursor);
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
    public static JingdongLine getLine(long debtId) {
        JingdongLine line = null;
        Cursor cursor = null;
        try {
            cursor = resolver().query(JingdongLineContract.contentUri, null, JingdongLineContract.DEBT_ID + "=?",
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

    /**
     * Removes the line without posting an event.
     */
    public static void deleteLine(long debtId) {
        try {
            resolver().delete(JingdongLineContract.contentUri, JingdongLineContract.DEBT_ID + "=?", new String[]{"" + debtId});
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        }
    }

    /**
     * Removes the line and tells the lists and the detail screen.
     */
    public static void deleteLineAndNotify(long debtId) {
        deleteLine(debtId);
        DebtChangedEvent.post(debtId);
    }

    /**
     * Clears the "new" mark of the line, once its detail has been opened.
     */
    public static void resetFlag(long debtId) {
        ContentValues values = new ContentValues();
        values.put(JingdongLineContract.IS_NEW, 0);
        try {
            resolver().update(JingdongLineContract.contentUri, values, JingdongLineContract.DEBT_ID + "=?", new String[]{"" + debtId});
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        }
        DebtChangedEvent.post(debtId);
    }

    /**
     * Makes the table hold exactly the given lines: lines the server no longer sends are deleted,
     * the others are updated or inserted. A line is marked new when it was not stored yet or has
     * moved to another period; a stored mark stays until resetFlag. A null list counts as empty.
     */
    public static void syncLines(List<JingdongLine> lines) {
        Map<Long, JingdongLine> stored = loadAll();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Set<Long> kept = new HashSet<Long>();
        if (lines != null) {
            for (JingdongLine line : lines) {
                if (line == null) {
                    continue;
                }
                kept.add(line.debtId);
                JingdongLine old = stored.get(line.debtId);
                line.isNew = old == null || old.period != line.period || old.isNew;
                ContentValues values = toContentValues(line);
                if (old != null) {
                    operations.add(ContentProviderOperation.newUpdate(JingdongLineContract.contentUri)
                            .withValues(values)
                            .withSelection(JingdongLineContract.DEBT_ID + "=?", new String[]{"" + line.debtId})
                            .build());
                } else {
                    operations.add(ContentProviderOperation.newInsert(JingdongLineContract.contentUri).withValues(values).build());
                }
            }
        }
        for (Long debtId : stored.keySet()) {
            if (!kept.contains(debtId)) {
                operations.add(ContentProviderOperation.newDelete(JingdongLineContract.contentUri)
                        .withSelection(JingdongLineContract.DEBT_ID + "=?", new String[]{"" + debtId})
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
        DebtChangedEvent.post(0);
    }

    private static ContentResolver resolver() {
        return ZhangdanApplication.getInstance().getContentResolver();
    }

    static ContentValues toContentValues(JingdongLine line) {
        ContentValues values = new ContentValues();
        values.put(JingdongLineContract.DEBT_ID, line.debtId);
        values.put(JingdongLineContract.BANK_ID, line.bankId);
        values.put(JingdongLineContract.CARD_ID, line.cardId);
        values.put(JingdongLineContract.BILL_STATUS_TYPE, line.billStatusType);
        values.put(JingdongLineContract.CURRENT_BILL_AMOUNT, line.currentBillAmount);
        values.put(JingdongLineContract.AMOUNT, line.amount);
        values.put(JingdongLineContract.AVAILABLE_LIMIT, line.availableLimit);
        values.put(JingdongLineContract.CREDIT_LIMIT, line.creditLimit);
        values.put(JingdongLineContract.PAYED_AMOUNT, line.payedAmount);
        values.put(JingdongLineContract.REMAIN_AMOUNT, line.remainAmount);
        values.put(JingdongLineContract.PERIOD, line.period);
        values.put(JingdongLineContract.TOTAL_PERIOD, line.totalPeriod);
        values.put(JingdongLineContract.REPAY_DUE_DATE, line.repayDueDate);
        values.put(JingdongLineContract.LAST_IMPORT_TIME, line.lastImportTime);
        values.put(JingdongLineContract.REMAIN_DAYS, line.remainDays);
        values.put(JingdongLineContract.DEAL_INFO, line.dealInfo);
        values.put(JingdongLineContract.USER_NAME, line.userName);
        values.put(JingdongLineContract.IS_NEW, line.isNew ? 1 : 0);
        return values;
    }

    static JingdongLine fromCursor(Cursor cursor) {
        JingdongLine line = new JingdongLine();
        line.debtId = cursor.getLong(cursor.getColumnIndex(JingdongLineContract.DEBT_ID));
        line.bankId = cursor.getInt(cursor.getColumnIndex(JingdongLineContract.BANK_ID));
        line.cardId = cursor.getInt(cursor.getColumnIndex(JingdongLineContract.CARD_ID));
        line.billStatusType = cursor.getInt(cursor.getColumnIndex(JingdongLineContract.BILL_STATUS_TYPE));
        line.currentBillAmount = cursor.getDouble(cursor.getColumnIndex(JingdongLineContract.CURRENT_BILL_AMOUNT));
        line.amount = cursor.getDouble(cursor.getColumnIndex(JingdongLineContract.AMOUNT));
        line.availableLimit = cursor.getDouble(cursor.getColumnIndex(JingdongLineContract.AVAILABLE_LIMIT));
        line.creditLimit = cursor.getDouble(cursor.getColumnIndex(JingdongLineContract.CREDIT_LIMIT));
        line.payedAmount = cursor.getDouble(cursor.getColumnIndex(JingdongLineContract.PAYED_AMOUNT));
        line.remainAmount = cursor.getDouble(cursor.getColumnIndex(JingdongLineContract.REMAIN_AMOUNT));
        line.period = cursor.getInt(cursor.getColumnIndex(JingdongLineContract.PERIOD));
        line.totalPeriod = cursor.getInt(cursor.getColumnIndex(JingdongLineContract.TOTAL_PERIOD));
        line.repayDueDate = cursor.getString(cursor.getColumnIndex(JingdongLineContract.REPAY_DUE_DATE));
        line.lastImportTime = cursor.getString(cursor.getColumnIndex(JingdongLineContract.LAST_IMPORT_TIME));
        line.remainDays = cursor.getString(cursor.getColumnIndex(JingdongLineContract.REMAIN_DAYS));
        line.dealInfo = cursor.getString(cursor.getColumnIndex(JingdongLineContract.DEAL_INFO));
        line.userName = cursor.getString(cursor.getColumnIndex(JingdongLineContract.USER_NAME));
        line.isNew = cursor.getInt(cursor.getColumnIndex(JingdongLineContract.IS_NEW)) == 1;
        return line;
    }

    /**
     * Posted on the default EventBus after the stored lines changed; debtId is 0 after a full
     * sync.
     */
    public static class DebtChangedEvent {
        public long debtId;

        public DebtChangedEvent(long debtId) {
            this.debtId = debtId;
        }

        static void post(long debtId) {
            EventBus.getDefault().post(new DebtChangedEvent(debtId));
        }
    }
}

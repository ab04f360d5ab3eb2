/*
 * Reads and writes reminder bill rows through the app's content provider, turning each cursor row
 * into a ReminderBill and each ReminderBill back into ContentValues. The queries return the lines
 * of one debt, or the latest line per debt, and skip rows flagged is_deleted. The deletes remove
 * rows outright. saveAll inserts or updates a batch depending on which ids are already stored.
 * Every public method is synchronized on the class, so these calls run one at a time, and every
 * write posts a DebtChangeEvent on the default EventBus.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.reminder2.ReminderLineTable;
import com.torrizo.app.liability.model.ReminderBill;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DebtDao {

    /**
     * Returns the non-deleted lines of one debt, latest next_pay_time first. The result is an
     * empty list, never null, when nothing matches or the provider returns no cursor.
     */
    public synchronized static List<ReminderBill> queryByDebtId(String debtId) {
        List<ReminderBill> list = new ArrayList<>();
        String where = " debt_id=? and is_deleted = 0 ";
        Cursor cursor = ZhangdanApplication.getInstance().getContentResolver().query(ReminderLineTable.CONTENT_URI, null, where, new String[]{debtId}, " next_pay_time desc");
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ReminderBill debt = cursorToDebt(cursor);
                    list.add(debt);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Deletes every line of the debt, including lines already flagged is_deleted, and then
     * notifies listeners with that debt id.
     */
    public synchronized static void deleteByDebtId(String debtId) {
        String where = " debt_id=? ";
        ZhangdanApplication.getInstance().getContentResolver().delete(ReminderLineTable.CONTENT_URI, where, new String[]{debtId});
        DebtChangeEvent.post(debtId);
    }

    /**
     * The group by clause is carried in the selection string, so the provider's WHERE becomes
     * 'is_deleted = 0 group by debt_id'. Under SQLite's bare-column rule for max(), the '*'
     * columns of each group come from the row with the largest next_pay_time. For example, two
     * lines of debt 7 due on different dates yield only the later one.
     */
    public synchronized static List<ReminderBill> queryLatestPerDebt() {
        List<ReminderBill> list = new ArrayList<>();
        String[] projection = new String[]{"*", "max(next_pay_time) "};
        String where = " is_deleted = 0 group by debt_id";
        Cursor cursor = ZhangdanApplication.getInstance().getContentResolver().query(ReminderLineTable.CONTENT_URI, projection, where, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ReminderBill debt = cursorToDebt(cursor);
                    list.add(debt);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return list;
    }

    /**
     * Copies one cursor row into a new ReminderBill by column name. The caller keeps ownership of
     * the cursor and its position.
     */
    private static ReminderBill cursorToDebt(Cursor cursor) {
        ReminderBill debt = new ReminderBill();
        debt.reminderId = cursor.getInt(cursor.getColumnIndex("id"));
        debt.userName = cursor.getString(cursor.getColumnIndex("user_name"));
        debt.cycle = cursor.getInt(cursor.getColumnIndex("cycle"));
        debt.reminderTime = cursor.getString(cursor.getColumnIndex("reminder_time"));
        debt.repayDay = cursor.getString(cursor.getColumnIndex("repay_day"));
        debt.amount = cursor.getDouble(cursor.getColumnIndex("amount"));
        debt.paidAmount = cursor.getDouble(cursor.getColumnIndex("paid_amount"));
        debt.repaymentStatus = cursor.getInt(cursor.getColumnIndex("repayment_status"));
        debt.remark = cursor.getString(cursor.getColumnIndex("remark"));
        debt.nextPayTime = cursor.getString(cursor.getColumnIndex("next_pay_time"));
        debt.isDeleted = cursor.getInt(cursor.getColumnIndex("is_deleted"));
        debt.createdTime = cursor.getString(cursor.getColumnIndex("created_time"));
        debt.lastModifiedTime = cursor.getString(cursor.getColumnIndex("last_modified_time"));
        debt.userId = cursor.getInt(cursor.getColumnIndex("user_id"));
        debt.debtId = cursor.getLong(cursor.getColumnIndex("debt_id"));
        debt.reminderTitle = cursor.getString(cursor.getColumnIndex("reminder_title"));
        debt.reminderType = cursor.getInt(cursor.getColumnIndex("reminder_type"));
        // The time line is stored as JSON text, and Gson returns null for a null column. Any parse
        // failure is swallowed, so one bad row cannot stop a whole query.
        try {
            String timeLine = cursor.getString(cursor.getColumnIndex("repayment_time_line"));
            Gson gson = new Gson();
            ReminderBill.RepaymentTimeLine value = gson.fromJson(timeLine, ReminderBill.RepaymentTimeLine.class);
            debt.repaymentTimeLine = value;
        } catch (Exception e) {
            // a missing or malformed time line leaves the field unset
        }


        return debt;
    }

    /**
     * Deletes with a caller-built clause and no bound arguments, so the text must be complete SQL.
     * The event carries a null id because any number of debts may have changed.
     */
    public synchronized static void deleteByWhere(String where) {
        ZhangdanApplication.getInstance().getContentResolver().delete(ReminderLineTable.CONTENT_URI,where,null);
        DebtChangeEvent.post(null);
    }

    /**
     * Upserts lines keyed by reminderId in two passes. First, one query finds which ids already
     * exist. Then each line becomes an update or an insert, and all operations go through a single
     * applyBatch call. A null or empty list does nothing, and batch failures are only printed.
     */
    public synchronized static void saveAll(List<ReminderBill> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentResolver resolver = ZhangdanApplication.getInstance().getContentResolver();

        // ids of the given lines that are already stored
        List<Long> dbIds = new ArrayList<>();
        if (list.size() > 0) {
            // For ids 3, 5 and 9 this builds 'id in(3,5,9)'; deleteCharAt drops the trailing
            // comma.
            StringBuffer where = new StringBuffer();
            where.append("id").append(" in(");
            for (ReminderBill line : list)
                where.append(line.reminderId).append(",");
            where.deleteCharAt(where.length() - 1);
            where.append(")");
            Cursor cursor = null;
            try {
                cursor = resolver.query(ReminderLineTable.CONTENT_URI, new String[]{"id"}, where.toString(), null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        dbIds.add(id);
                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }

        // One event is posted per line, before the batch is applied, so saving three lines of one
        // debt posts three events for it.
        for (ReminderBill line : list) {
            ContentValues values = toValues(line);

            boolean alreadyExists = false;
            long lineId = line.reminderId;
            // lineId is a long, so each stored Long is unboxed and compared by value.
            for (Long id : dbIds) {
                if (lineId == id) {
                    alreadyExists = true;
                    break;
                }
            }

            ContentProviderOperation operation;
            // Updates select by id only. Columns absent from the values, such as created_time or a
            // null time line, keep their stored contents.
            if (alreadyExists) {
                operation = ContentProviderOperation.newUpdate(ReminderLineTable.CONTENT_URI)
                        .withValues(values)
                        .withSelection("id = " + lineId, null)
                        .build();
                DebtChangeEvent.post(line.debtId + "");
            } else {
                operation = ContentProviderOperation.newInsert(ReminderLineTable.CONTENT_URI)
                        .withValues(values).build();
                DebtChangeEvent.post(line.debtId + "");
            }
            operations.add(operation);
        }

        try {
            resolver.applyBatch("com.torrizo.app", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps every persisted field except created_time. The time line is written as JSON only when
     * present; otherwise its key is left out rather than set to null.
     */
    private static ContentValues toValues(ReminderBill line) {
        Gson gson = new Gson();

        ContentValues values = new ContentValues();
        values.put("id", line.reminderId);
        values.put("user_name", line.userName);
        values.put("cycle", line.cycle);
        values.put("reminder_time", line.reminderTime);
        values.put("repay_day", line.repayDay);
        values.put("amount", line.amount);
        values.put("paid_amount", line.paidAmount);
        values.put("repayment_status", line.repaymentStatus);
        values.put("remark", line.remark);
        values.put("next_pay_time", line.nextPayTime);
        values.put("is_deleted", line.isDeleted);
        values.put("last_modified_time", line.lastModifiedTime);
        values.put("user_id", line.userId);
        values.put("debt_id", line.debtId);
        values.put("reminder_title", line.reminderTitle);
        values.put("reminder_type", line.reminderType);
        if (line.repaymentTimeLine != null)
            values.put("repayment_time_line", gson.toJson(line.repaymentTimeLine));
        return values;
    }


    /**
     * EventBus message carrying, as text, the id of the debt whose lines changed, or null when the
     * change is not tied to one debt.
     */
    public static class DebtChangeEvent {
        public String debtId;

        public DebtChangeEvent(String debtId) {
            this.debtId = debtId;
        }

        public static void post(String debtId) {
            EventBus.getDefault().post(new DebtChangeEvent(debtId));
        }
    }
}

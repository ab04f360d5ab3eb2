package com.torrizo.app.jingdong.model;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.alnevio.android.uikit.Logger;
import com.torrizo.app.ZhangdanApplication;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Static helpers over the jd_bill table, the periods of each Baitiao line. Every write posts a
 * BillChangedEvent.
 */
public class JingdongBillDao {

    /**
     * Replaces the stored periods of the line with the given ones, in one batch.
     */
    public static void saveBills(List<BillListResponse.BillItem> bills, long billId, long userId) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        operations.add(ContentProviderOperation.newDelete(JingdongBillContract.contentUri)
                .withSelection(JingdongBillContract.BILL_ID + "=? and " + JingdongBillContract.USER_ID + "=?",
                        new String[]{"" + billId, "" + userId})
                .build());
        for (BillListResponse.BillItem bill : bills) {
            if (bill == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(JingdongBillContract.BILL_ID, billId);
            values.put(JingdongBillContract.USER_ID, userId);
            values.put(JingdongBillContract.PERIOD, bill.period);
            values.put(JingdongBillContract.TOTAL_PERIOD, bill.totalPeriod);
            values.put(JingdongBillContract.REPAYMENT_AMOUNT, bill.repaymentAmount);
            values.put(JingdongBillContract.REPAY_DUE_DATE, bill.repayDueDate);
            values.put(JingdongBillContract.REPAYMENT_STATUS, bill.repaymentStatus);
            operations.add(ContentProviderOperation.newInsert(JingdongBillContract.contentUri).withValues(values).build());
        }
        try {
            resolver().applyBatch("com.torrizo.app", operations);
            BillChangedEvent.post(billId);
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        }
    }

    /**
     * All stored periods of the line for the user; empty, never null.
     */
    public static List<BillListResponse.BillItem> listByBillAndUser(long billId, long userId) {
        return query(JingdongBillContract.BILL_ID + "=? and " + JingdongBillContract.USER_ID + "=?",
                new String[]{"" + billId, "" + userId});
    }

    /**
     * The stored periods of the line for the user that have the given repayment status.
     */
    public static List<BillListResponse.BillItem> listByBillUserStatus(long billId, long userId, int status) {
        return query(JingdongBillContract.BILL_ID + "=? and " + JingdongBillContract.USER_ID + "=? and "
                        + JingdongBillContract.REPAYMENT_STATUS + "=?",
                new String[]{"" + billId, "" + userId, "" + status});
    }

    public static void deleteByBillId(long billId) {
        try {
            resolver().delete(JingdongBillContract.contentUri, JingdongBillContract.BILL_ID + "=?", new String[]{"" + billId});
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        }
        BillChangedEvent.post(billId);
    }

    /**
     * Sets the repayment status of one period of the line.
     */
    public static void updateRepaymentStatus(long billId, int period, int status) {
        ContentValues values = new ContentValues();
        values.put(JingdongBillContract.REPAYMENT_STATUS, status);
        try {
            resolver().update(JingdongBillContract.contentUri, values,
                    JingdongBillContract.BILL_ID + "=? and " + JingdongBillContract.PERIOD + "=?",
                    new String[]{"" + billId, "" + period});
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        }
        BillChangedEvent.post(billId);
    }

    private static List<BillListResponse.BillItem> query(String where, String[] args) {
        List<BillListResponse.BillItem> bills = new ArrayList<BillListResponse.BillItem>();
        Cursor cursor = null;
        try {
            cursor = resolver().query(JingdongBillContract.contentUri, null, where, args,
                    JingdongBillContract.PERIOD + " asc");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    BillListResponse.BillItem bill = new BillListResponse.BillItem();
                    bill.period = cursor.getInt(cursor.getColumnIndex(JingdongBillContract.PERIOD));
                    bill.totalPeriod = cursor.getInt(cursor.getColumnIndex(JingdongBillContract.TOTAL_PERIOD));
                    bill.repaymentAmount = cursor.getDouble(cursor.getColumnIndex(JingdongBillContract.REPAYMENT_AMOUNT));
                    bill.repayDueDate = cursor.getString(cursor.getColumnIndex(JingdongBillContract.REPAY_DUE_DATE));
                    bill.repaymentStatus = cursor.getInt(cursor.getColumnIndex(JingdongBillContract.REPAYMENT_STATUS));
                    bills.add(bill);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.debug("error", Log.getStackTraceString(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bills;
    }

    private static ContentResolver resolver() {
        return ZhangdanApplication.getInstance().getContentResolver();
    }

    /**
     * Posted on the default EventBus after the stored periods of a line changed.
     */
    public static class BillChangedEvent {
        public long billId;

        public BillChangedEvent(long billId) {
            this.billId = billId;
        }

        static void post(long billId) {
            EventBus.getDefault().post(new BillChangedEvent(billId));
        }
    }
}

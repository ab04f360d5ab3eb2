/*
 * Reads and writes installment bills through the app's ContentResolver at
 * BillFenQiColumns.CONTENT_URI, converting each bill to and from a row with billToValues and
 * cursorToBill. deleteAll and saveAll post a BillFenQiEvent on the default EventBus after touching
 * the table, with action "deleteAll" or "saveAll", so subscribers can reload. loadAll only reads.
 * Every method is static and gets its Context from ZhangdanApplication.getInstance().
 */
package com.torrizo.app.repay.billfenqi.model;

import static com.torrizo.app.repay.billfenqi.model.BillFenQiColumns.*;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.ZhangdanApplication;

import java.util.ArrayList;
import java.util.List;

public class BillFenQiDao {
    /**
     * Synchronized on the class. Returns the row count the provider reports as deleted, or 0 when
     * no application instance is available. The event is posted in both cases.
     */
    public static synchronized int deleteAll() {
        Context ctx = ZhangdanApplication.getInstance();
        int r = 0;
        if (ctx != null) {
            r = ctx.getContentResolver().delete(CONTENT_URI, null, null);
        }
        de.greenrobot.event.EventBus.getDefault().post(new BillFenQiEvent("deleteAll"));
        return r;
    }

    /**
     * Inserts only and never deletes, so each non-null bill becomes one insert sent in a single
     * applyBatch call. A null or empty list does nothing and posts no event.
     */
    public static void saveAll(List<BillFenQiBill> bills) {
        if (bills != null && bills.size() > 0) {
            ContentResolver cr = ZhangdanApplication.getInstance().getContentResolver();
            ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
            ContentValues cv = null;
            for (BillFenQiBill bill : bills) {
                if (bill != null) {
                    cv = billToValues(bill);
                    if (cv != null) {
                        operations.add(ContentProviderOperation.newInsert(CONTENT_URI).withValues(cv).build());
                    }
                }
            }
            // Remote and operation failures are printed and then dropped. The saveAll event below
            // is posted whether or not the batch succeeded.
            try {
                cr.applyBatch("com.torrizo.app", operations);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
            de.greenrobot.event.EventBus.getDefault().post(new BillFenQiEvent("saveAll"));
        }
    }

    /**
     * Returns null, not an empty list, when the query gives no cursor or no rows, so callers must
     * check for null.
     */
    public static List<BillFenQiBill> loadAll() {
        List<BillFenQiBill> bills = null;
        ContentResolver cr = ZhangdanApplication.getInstance().getContentResolver();
        // A null projection returns every column, and cursorToBill looks each one up by name.
        Cursor c = cr.query(CONTENT_URI, null, null, null, null);
        if (c != null && c.moveToFirst()) {
            bills = new ArrayList<BillFenQiBill>();
            do {
                BillFenQiBill bill = cursorToBill(c);
                if (null != bill) {
                    bills.add(bill);
                }
            } while (c.moveToNext());
        }
        // Closes the cursor once the rows have been copied, including when it held no rows.
        if (c != null) {
            c.close();
        }
        return bills;
    }

    private static BillFenQiBill cursorToBill(Cursor c) {
        if (c == null) {
            return null;
        }
        BillFenQiBill b = new BillFenQiBill();
        // Each column is found by name, so the column order in the table does not matter here.
        b.setBankId(c.getInt(c.getColumnIndex(COL_BANK_ID)));
        b.setBankName(c.getString(c.getColumnIndex(COL_BANK_NAME)));
        b.setCardNo(c.getString(c.getColumnIndex(COL_CARD_NO)));
        b.setClickUrl(c.getString(c.getColumnIndex(COL_CLICK_URL)));
        b.setCurrentPeriod(c.getInt(c.getColumnIndex(COL_CURRENT_PERIOD)));
        b.setLogoIcon(c.getString(c.getColumnIndex(COL_LOGO_ICON)));
        b.setProductName(c.getString(c.getColumnIndex(COL_PRODUCT_NAME)));
        b.setNewBalance(c.getDouble(c.getColumnIndex(COL_NEW_BALANCE)));
        b.setOriginalBillDate(c.getString(c.getColumnIndex(COL_ORIGINAL_BILL_DATE)));
        b.setPeriods(c.getInt(c.getColumnIndex(COL_PERIODS)));
        b.setRepaymentDueDate(c.getString(c.getColumnIndex(COL_REPAYMENT_DUE_DATE)));
        b.setRestBalance(c.getDouble(c.getColumnIndex(COL_REST_BALANCE)));
        b.setStatus(c.getInt(c.getColumnIndex(COL_STATUS)));
        b.setType(c.getString(c.getColumnIndex(COL_TYPE)));
        b.setUbId(c.getLong(c.getColumnIndex(COL_UBID)));
        b.setUserId(c.getInt(c.getColumnIndex(COL_USER_ID)));
        b.setUserName(c.getString(c.getColumnIndex(COL_USER_NAME)));
        
        b.setApplyDate(c.getString(c.getColumnIndex(COL_APPY_DATE)));
        
        return b;
    }

    private static ContentValues billToValues(BillFenQiBill b) {
        if (b == null) {
            return null;
        }
        ContentValues cv = new ContentValues();
        // Every field is written. A null String is put as an explicit null, which stores NULL
        // rather than the column's '' default.
        cv.put(COL_BANK_ID, b.getBankId());
        cv.put(COL_BANK_NAME, b.getBankName());
        cv.put(COL_CARD_NO, b.getCardNo());
        cv.put(COL_CLICK_URL, b.getClickUrl());
        cv.put(COL_CURRENT_PERIOD, b.getCurrentPeriod());
        cv.put(COL_LOGO_ICON, b.getLogoIcon());
        cv.put(COL_PRODUCT_NAME, b.getProductName());
        cv.put(COL_NEW_BALANCE, b.getNewBalance());
        cv.put(COL_ORIGINAL_BILL_DATE, b.getOriginalBillDate());
        cv.put(COL_PERIODS, b.getPeriods());
        cv.put(COL_REPAYMENT_DUE_DATE, b.getRepaymentDueDate());
        cv.put(COL_REST_BALANCE, b.getRestBalance());
        cv.put(COL_STATUS, b.getStatus());
        cv.put(COL_TYPE, b.getType());
        cv.put(COL_UBID, b.getUbId());
        cv.put(COL_USER_ID, b.getUserId());
        cv.put(COL_USER_NAME, b.getUserName());
        cv.put(COL_APPY_DATE, b.getApplyDate());
        return cv;
    }

    /**
     * Posted after the table changes. action names the method that posted it.
     */
    public static class BillFenQiEvent {
        public String action = "";

        public BillFenQiEvent(String action) {
            this.action = action;
        }
    }
}

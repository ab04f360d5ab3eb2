/*
 * Stores repayment-way entries in the provider at AppRepayInfoContract.contentUri and reads them
 * back as BillStatement objects. insertAll adds each entry with toContentValues in one batch,
 * queryAll and queryDefaultWay read rows through parseWay, and deleteAll clears the table. The
 * repay columns are carried in BillStatement fields of other names, for example repayRank in year
 * and repayWayType in month, and both directions use the same pairing.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.tables.AppRepayInfoContract;
import com.torrizo.app.data.model.statement.BillStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepayWayDao {
    public RepayWayDao() {
    }

    /**
     * Deletes every row by passing no selection; unlike the other methods here it catches nothing,
     * so a provider exception reaches the caller.
     */
    public static void deleteAll(Context context) {
        if(context != null) {
            context.getContentResolver().delete(AppRepayInfoContract.contentUri, null, null);
        }

    }

    /**
     * Returns the first row whose repayWayType is 12, or null when none matches, the cursor is
     * null or parsing throws. It takes its resolver from the application instance, so it needs no
     * Context argument.
     */
    public static BillStatement queryDefaultWay() {
        BillStatement payBank = null;
        ZhangdanApplication app = ZhangdanApplication.getInstance();
        ContentResolver cr = app.getContentResolver();
        Cursor cursor = cr.query(AppRepayInfoContract.contentUri, null, "repayWayType=12", null, null);
        if(cursor != null) {
            label80: {
                try {
                    if(cursor.moveToFirst()) {
                        payBank = parseWay(cursor);
                    }
                    // Leaving the labelled block still runs the finally, so the cursor is closed
                    // on the normal path and after a swallowed exception; both paths return
                    // payBank.
                    break label80;
                } catch (Exception ignored) {
                } finally {
                    if(cursor != null) {
                        cursor.close();
                    }

                }

                return payBank;
            }
        }

        return payBank;
    }

    /**
     * Returns all entries ordered by repayRank, or null for a null context or cursor or an empty
     * table; a parse exception is printed and the entries read so far are returned.
     */
    public static List<BillStatement> queryAll(Context context) {
        List infos = null;
        if(context != null) {
            Cursor cursor = context.getContentResolver().query(AppRepayInfoContract.contentUri, null, null, null, "repayRank");
            if(cursor != null) {
                try {
                    if(cursor.moveToFirst()) {
                        infos = new ArrayList();

                        do {
                            BillStatement info = parseWay(cursor);
                            if(info != null) {
                                infos.add(info);
                            }
                        } while(cursor.moveToNext());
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

        return infos;
    }

    /**
     * Reads one row into a BillStatement, leaving the cursor open for the caller; any exception
     * from the cursor is rethrown.
     */
    private static BillStatement parseWay(Cursor cursor) throws Exception {
        BillStatement billStatement = null;
        if(cursor != null) {
            try {
                billStatement = new BillStatement();
                int autoId = cursor.getInt(cursor.getColumnIndex("autoId"));
                String repayIcon = cursor.getString(cursor.getColumnIndex("repayIcon"));
                String repayName = cursor.getString(cursor.getColumnIndex("repayName"));
                String repayAlertDesc = cursor.getString(cursor.getColumnIndex("repayAlertDesc"));
                String repayAlertDescColor = cursor.getString(cursor.getColumnIndex("repayAlertDescColor"));
                String repayListDesc = cursor.getString(cursor.getColumnIndex("repayListDesc"));
                String repayListDescColor = cursor.getString(cursor.getColumnIndex("repayListDescColor"));
                int repayRank = cursor.getInt(cursor.getColumnIndex("repayRank"));
                int repayWayType = cursor.getInt(cursor.getColumnIndex("repayWayType"));
                String repayWayTag = cursor.getString(cursor.getColumnIndex("repayWayTag"));
                int supportManualBill = cursor.getInt(cursor.getColumnIndex("supportManualBill"));
                billStatement.setId(autoId);
                billStatement.setBankName(repayIcon);
                billStatement.setCardNo(repayName);
                billStatement.setBankCode(repayAlertDesc);
                billStatement.setCardType(repayAlertDescColor);
                billStatement.setHolderName(repayListDesc);
                billStatement.setPhone(repayAlertDescColor);
                billStatement.setYear(repayRank);
                billStatement.setPhone(repayListDescColor);
                billStatement.setRemark(repayWayTag);
                billStatement.setMonth(repayWayType);
                billStatement.setPageCount(supportManualBill);
            } catch (Exception ex) {
                throw ex;
            }
        }

        return billStatement;
    }

    /**
     * Each entry becomes an insert carrying its own autoId from getId; no existing rows are
     * checked, and a null or empty list does nothing.
     */
    public static void insertAll(Context context, List<BillStatement> infos) {
        if(infos != null && !infos.isEmpty()) {
            ContentResolver cr = context.getContentResolver();
            ArrayList operations = new ArrayList();
            Iterator iterator = infos.iterator();

            while(iterator.hasNext()) {
                BillStatement info = (BillStatement)iterator.next();
                ContentValues values = toContentValues(info);
                operations.add(ContentProviderOperation.newInsert(AppRepayInfoContract.contentUri).withValues(values).build());
            }

            try {
                // Batch failures are printed and not passed on, so callers cannot tell whether the
                // entries were stored.
                cr.applyBatch("com.torrizo.app", operations);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            } catch (OperationApplicationException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Each getter writes the column that parseWay reads back into the same field, so a row keeps
     * its values through insertAll followed by queryAll.
     */
    private static ContentValues toContentValues(BillStatement info) {
        ContentValues values = new ContentValues();
        values.put("autoId", Integer.valueOf(info.getId()));
        values.put("repayIcon", info.getBankName());
        values.put("repayName", info.getCardNo());
        values.put("repayAlertDesc", info.getBankCode());
        values.put("repayAlertDescColor", info.getCardType());
        values.put("repayListDesc", info.getHolderName());
        values.put("repayListDescColor", info.getPhone());
        values.put("repayRank", Integer.valueOf(info.getYear()));
        values.put("repayWayType", Integer.valueOf(info.getMonth()));
        values.put("repayWayTag", info.getRemark());
        values.put("supportManualBill", Integer.valueOf(info.getPageCount()));
        return values;
    }
}

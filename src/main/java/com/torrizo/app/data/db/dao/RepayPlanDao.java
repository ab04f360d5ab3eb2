/*
 * Copies repayment plan rows between the provider at YiXinBillContract.contentUri and YiXinBill
 * objects. queryPlans reads all rows through parsePlan, insertPlans turns each plan into an insert
 * with toContentValues and applies them as one batch, and deleteAll clears the table. parsePlan
 * and toContentValues use the same 23 column names, so adding a field means changing both. Inserts
 * check nothing already stored; replacing the table's contents takes deleteAll followed by
 * insertPlans.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.tables.YiXinBillContract;
import com.torrizo.app.data.model.YiXinBill;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that copy repayment plan rows between the repay plan content provider and
 * YiXinBill objects.
 */
public class RepayPlanDao {
    public RepayPlanDao() {
    }

    /**
     * Returns all plan rows in provider order, or null when the context or resolver is null, the
     * cursor is null or it has no rows. An exception while parsing is printed and ends the loop,
     * leaving the plans read so far.
     */
    public static List<YiXinBill> queryPlans(Context context) {
        List result = null;
        if(context != null) {
            ContentResolver cr = context.getContentResolver();
            if(cr != null) {
                Cursor c = cr.query(YiXinBillContract.contentUri, null, null, null, null);
                // moveToFirst runs before the try, so the cursor with no rows is closed separately
                // in the else branch.
                if(c != null && c.moveToFirst()) {
                    // The list is created only once a first row exists, which is why an empty
                    // table gives null rather than an empty list.
                    result = new ArrayList();

                    try {
                        do {
                            YiXinBill plan = parsePlan(c);
                            if(plan != null) {
                                result.add(plan);
                            }
                        } while(c.moveToNext());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if(c != null) {
                            c.close();
                        }

                    }
                } else if(c != null) {
                    c.close();
                }

                return result;
            }
        }

        return result;
    }

    /**
     * Maps the current cursor row to a YiXinBill; returns null only for a null cursor.
     */
    private static YiXinBill parsePlan(Cursor c) {
        YiXinBill plan = null;
        if(c != null) {
            plan = new YiXinBill();
            plan.setPlanId(c.getString(c.getColumnIndex("plan_id")));
            plan.setBorrowUserId(c.getString(c.getColumnIndex("borrow_user_id")));
            plan.setPeriodNum(c.getInt(c.getColumnIndex("period_num")));
            plan.setActualPayStatus(c.getInt(c.getColumnIndex("actual_pay_status")));
            plan.setPeriodStartTime(c.getString(c.getColumnIndex("period_start_time")));
            plan.setPeriodEndTime(c.getString(c.getColumnIndex("period_end_time")));
            plan.setPlanPayAmt(c.getString(c.getColumnIndex("plan_pay_amt")));
            plan.setPlanPayPenalty(c.getString(c.getColumnIndex("plan_pay_penalty")));
            plan.setDepositWillAmt(c.getString(c.getColumnIndex("deposit_will_amt")));
            plan.setActualPayAmt(c.getString(c.getColumnIndex("actual_pay_amt")));
            plan.setActualPayPenalty(c.getString(c.getColumnIndex("actual_pay_penalty")));
            plan.setDepositDoneAmt(c.getString(c.getColumnIndex("deposit_done_amt")));
            plan.setIsOverdue(c.getString(c.getColumnIndex("is_overdue")));
            plan.setOverdueDays(c.getString(c.getColumnIndex("overdue_days")));
            plan.setAbatementAdvancePenaltyAmt(c.getString(c.getColumnIndex("abatement_advance_penalty_amt")));
            plan.setRepayType(c.getString(c.getColumnIndex("repayType")));
            plan.setRepayDate(c.getString(c.getColumnIndex("repayDate")));
            plan.setRepayAmt(c.getString(c.getColumnIndex("repayAmt")));
            // totalStage, period_num and actual_pay_status are read as ints; every other column is
            // read as a string.
            plan.setTotalStage(c.getInt(c.getColumnIndex("totalStage")));
            plan.setCreditId(c.getString(c.getColumnIndex("creditId")));
            plan.setBorrowTotalAmt(c.getString(c.getColumnIndex("borrow_total_amt")));
            plan.setTrueName(c.getString(c.getColumnIndex("trueName")));
            // The isAllPay column is held as the plan status.
            plan.setPlanStatus(c.getString(c.getColumnIndex("isAllPay")));
        }

        return plan;
    }

    /**
     * Adds every plan as a new row in one applyBatch call; nothing happens for a null context or a
     * null or empty list, and batch failures are only printed.
     */
    public static void insertPlans(Context context, List<YiXinBill> plans) {
        if(context != null && plans != null && !plans.isEmpty()) {
            ContentResolver cr = context.getContentResolver();
            ArrayList operations = new ArrayList();
            if(cr != null) {
                Iterator iterator = plans.iterator();

                while(iterator.hasNext()) {
                    YiXinBill plan = (YiXinBill)iterator.next();
                    ContentValues values = toContentValues(plan);
                    // No existing plan_id values are checked, so each call adds rows.
                    operations.add(ContentProviderOperation.newInsert(YiXinBillContract.contentUri).withValues(values).build());
                }
            }

            try {
                // The batch goes to the "com.torrizo.app" authority, which must match the
                // provider behind YiXinBillContract.contentUri.
                cr.applyBatch("com.torrizo.app", operations);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            } catch (OperationApplicationException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Builds the values for one insert and returns null for a null plan; isAllPay is written from
     * getPlanStatus, mirroring parsePlan.
     */
    private static ContentValues toContentValues(YiXinBill plan) {
        ContentValues values = null;
        if(plan != null) {
            values = new ContentValues();
            values.put("plan_id", plan.getPlanId());
            values.put("borrow_user_id", plan.getBorrowUserId());
            // Int fields are boxed; money, time and overdue fields are stored as strings exactly
            // as the model holds them.
            values.put("period_num", Integer.valueOf(plan.getPeriodNum()));
            values.put("actual_pay_status", Integer.valueOf(plan.getActualPayStatus()));
            values.put("period_start_time", plan.getPeriodStartTime());
            values.put("period_end_time", plan.getPeriodEndTime());
            values.put("plan_pay_amt", plan.getPlanPayAmt());
            values.put("plan_pay_penalty", plan.getPlanPayPenalty());
            values.put("deposit_will_amt", plan.getDepositWillAmt());
            values.put("actual_pay_amt", plan.getActualPayAmt());
            values.put("actual_pay_penalty", plan.getActualPayPenalty());
            values.put("deposit_done_amt", plan.getDepositDoneAmt());
            values.put("is_overdue", plan.getIsOverdue());
            values.put("overdue_days", plan.getOverdueDays());
            values.put("abatement_advance_penalty_amt", plan.getAbatementAdvancePenaltyAmt());
            values.put("repayType", plan.getRepayType());
            values.put("repayDate", plan.getRepayDate());
            values.put("repayAmt", plan.getRepayAmt());
            values.put("totalStage", Integer.valueOf(plan.getTotalStage()));
            values.put("creditId", plan.getCreditId());
            values.put("borrow_total_amt", plan.getBorrowTotalAmt());
            values.put("trueName", plan.getTrueName());
            values.put("isAllPay", plan.getPlanStatus());
        }

        return values;
    }

    /**
     * Passes no selection, asking the provider to delete every plan row; any exception is printed
     * rather than thrown.
     */
    public static void deleteAll(Context context) {
        if(context != null) {
            try {
                context.getContentResolver().delete(YiXinBillContract.contentUri, null, null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}

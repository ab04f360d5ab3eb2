/*
 * Reads and writes RepayBill reminders through the content provider at
 * UserReminderContract.CONTENT_URI. toContentValues turns each bill field into a reminder column
 * and readReminder turns it back, so the two must change together. The loaders run a selection,
 * turn every cursor row into a RepayBill and close the cursor, while syncReminders merges a
 * downloaded list by autoId in one batch. updateReminder and a successful syncReminders post
 * ReminderChangedEvent on EventBus's default bus so listeners can reload. Many bill fields sit in
 * columns named for other things (the bill day in autoId, the repay day in userId), so selections
 * must use the column names.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.data.db.reminder.UserReminderContract;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReminderDao {

    public static int updateReminder(Context context, RepayBill repayBill) {
        // The title is recomputed from the bill's cycle date, formatted with
        // DateUtils.yearMonthFormat, before the values are built. The stored displayPayTime
        // therefore follows the current cycle, and any title the caller set is overwritten.
        repayBill.setBillTitle(DateUtils.formatMillis(new BillCycle(repayBill).getCycleDate().getTime(), DateUtils.yearMonthFormat));
        ContentValues values = toContentValues(repayBill);
        // The row is matched by _id using the bill's card id, which readReminder and
        // insertReminder fill from the row id.
        String where = " _id=" + repayBill.getCardId();

        ContentResolver cr = context.getContentResolver();

        int resultCount = cr.update(UserReminderContract.CONTENT_URI, values, where, null);
        // Listeners are told only when at least one row changed; a count of zero means no row had
        // that id.
        if (resultCount > 0) {
            // 卡信息更新成功，发出数据源已改变的类型
            EventBus.getDefault().post(new ReminderChangedEvent());
        }
        return resultCount;
    }

    /**
     * Stores a new reminder and gives it the row id as its card id.
     */
    public static int insertReminder(Context context, RepayBill repayBill) {
        // toContentValues writes no _id, so the row id comes from the provider and is read back
        // from the returned URI.
        Uri uri = context.getContentResolver().insert(UserReminderContract.CONTENT_URI, toContentValues(repayBill));
        // On a null URI the card id is left as it was, so the method then returns whatever id the
        // bill already carried.
        if (uri != null) {
            repayBill.setCardId((int) ContentUris.parseId(uri));
        }
        return repayBill.getCardId();
    }

    public static int deleteReminder(Context context, int id) {
        // Returns the number of rows removed, with the id passed as a bound argument. No
        // ReminderChangedEvent is posted here.
        return context.getContentResolver().delete(UserReminderContract.CONTENT_URI, "_id=?", new String[]{id + ""});
    }

    public static List<RepayBill> loadRemindersByTypeAndUser(Context context, int reminderType, String userId) {
        // A null context or an empty user id gives null rather than an empty list.
        if (context == null || TextUtils.isEmpty(userId)) {
            return null;
        } else {
            ContentResolver cr = context.getContentResolver();
            List<RepayBill> reminders = new ArrayList<RepayBill>();
            // Filters on the reminderType and userId columns, which toContentValues fills from the
            // repay mode and the repay day; both values are bound as text.
            String where = "reminderType = ? and userId = ? ";
            String[] arigs = {reminderType + "", userId};
            Cursor cursor = cr.query(UserReminderContract.CONTENT_URI, null, where, arigs, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            RepayBill reminder = readReminder(cursor);
                            if (reminder != null) {
                                reminders.add(reminder);
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // An exception from readReminder ends the loop, but the reminders read before
                    // it are still returned.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return reminders;
        }
    }

    /**
     * Returns every row whose flagSync equals cloudSync, or an empty list when none match. The
     * value is concatenated into the selection as a number.
     */
    public static List<RepayBill> loadRemindersBySync(Context context, int cloudSync) {
        List<RepayBill> reminders = new ArrayList<RepayBill>();
        ContentResolver cr = context.getContentResolver();
        String where = " flagSync=" + cloudSync + " ";
        Cursor cursor = cr.query(UserReminderContract.CONTENT_URI, null, where, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        RepayBill reminder = readReminder(cursor);
                        if (reminder != null) {
                            reminders.add(reminder);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return reminders;
    }

    /**
     * Returns the row whose _id equals id, or null when there is none or reading fails.
     */
    public static RepayBill findReminderById(Context context, int id) {
        RepayBill reminder = null;

        ContentResolver cr = context.getContentResolver();
        String where = " _id=" + id + " ";
        Cursor cursor = cr.query(UserReminderContract.CONTENT_URI, null, where, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // readReminder returns a new bill for any non-null cursor, so the loop
                        // stops after the first row.
                        reminder = readReminder(cursor);
                        if (reminder != null) {
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return reminder;
    }

    /**
     * Changes only the payment flags of row _id. Passing -1 for flagPrepay or flagSync, or 0 for
     * reminderAutoId, leaves that column as is. For example, updatePayStatus(ctx, 5, 0, 1, -1, 0)
     * writes payFlag=1 and flagSync=0 to row 5. No event is posted.
     */
    public static int updatePayStatus(Context context, int id, int reminderAutoId, int payFlag, int flagPrepay, int flagSync) {
        ContentValues values = new ContentValues();

        values.put("payFlag", payFlag);

        if (flagPrepay != -1) {
            values.put("flagPrePay", flagPrepay);
        }

        if (flagSync != -1) {
            values.put("flagSync", flagSync);
        }

        // reminderAutoId为0时不修改autoId
        if (reminderAutoId != 0) {
            values.put("autoId", reminderAutoId);
        }

        String where = " _id=" + id + " ";

        ContentResolver cr = context.getContentResolver();
        return cr.update(UserReminderContract.CONTENT_URI, values, where, null);
    }

    /**
     * Returns the user's reminders in ascending autoId order, leaving out rows that have both
     * payFlag 1 and reminderCycle 0.
     */
    public static List<RepayBill> loadActiveReminders(Context context, String userId) {
        if (context == null) {
            return null;
        }

        String where = null;
        String[] whereArgs = null;
        // With an empty user id no selection is applied, so every row in the table is returned.
        if (!TextUtils.isEmpty(userId)) {
            where = " userId=? AND NOT (payFlag==1 AND reminderCycle==0)";
            whereArgs = new String[]{userId};
        }

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(UserReminderContract.CONTENT_URI, null, where, whereArgs, "autoId ASC");
        // Stays null when the cursor is null or has no rows, whereas loadRemindersBySync returns
        // an empty list.
        List<RepayBill> reminders = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    reminders = new ArrayList<RepayBill>();
                    do {
                        RepayBill reminder = readReminder(cursor);
                        if (reminder != null) {
                            reminders.add(reminder);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return reminders;
    }

    /**
     * Builds one RepayBill from the cursor's current row without moving the cursor. Any exception
     * is rethrown to the caller, whose loop then stops.
     */
    private static RepayBill readReminder(Cursor cursor) throws Exception {
        if (cursor == null) {
            return null;
        } else {
            RepayBill repayBill = null;
            try {
                repayBill = new RepayBill();

                // id
                int id = cursor.getInt(cursor.getColumnIndex("_id"));

                // autoId holds the bill day; syncReminders matches server reminders on this value.
                int autoId = cursor.getInt(cursor.getColumnIndex("autoId"));

                // 账单金额
                double amount = cursor.getDouble(cursor.getColumnIndex("amount"));
                // 用户在本地数据库中的标识
                String userName = cursor.getString(cursor.getColumnIndex("createTime"));
                // 银行卡别名
                String cardAlias = cursor.getString(cursor.getColumnIndex("expiredTime"));

                // 卡持卡人
                String cardOwner = cursor.getString(cursor.getColumnIndex("firstReFundDay"));
                int status = cursor.getInt(cursor.getColumnIndex("isDelete"));
                String phone = cursor.getString(cursor.getColumnIndex("lastModifyTime"));

                String cardType = cursor.getString(cursor.getColumnIndex("remark"));

                int statementId = cursor.getInt(cursor.getColumnIndex("reminderCycle"));
                String bankName = cursor.getString(cursor.getColumnIndex("reminderName"));

                String billDate = cursor.getString(cursor.getColumnIndex("reminderTime"));
                // 还款日
                int repayDay = cursor.getInt(cursor.getColumnIndex("userId"));

                int payMethod = cursor.getInt(cursor.getColumnIndex("payFlag"));
                // 还款金额类型
                int repayMode = cursor.getInt(cursor.getColumnIndex("reminderType"));

                // 银行卡号
                String cardNum = cursor.getString(cursor.getColumnIndex("reminderTitle"));

                String billTitle = cursor.getString(cursor.getColumnIndex("displayPayTime"));
                // 距离提醒日
                String remindText = cursor.getString(cursor.getColumnIndex("nextPayTime"));

                int overdueFlag = cursor.getInt(cursor.getColumnIndex("flagPrePay"));
                int enabled = cursor.getInt(cursor.getColumnIndex("flagSync"));

                // Each column goes to the same field that toContentValues writes it from, so a
                // change here needs the matching change there.
                repayBill.setCardId(id);
                repayBill.setAmount(amount);
                repayBill.setBillDay(autoId);
                repayBill.setUserName(userName);
                repayBill.setCardAlias(cardAlias);
                repayBill.setCardName(cardOwner);
                repayBill.setStatus(status);
                repayBill.setPhone(phone);
                repayBill.setCardType(cardType);
                repayBill.setStatementId(statementId);
                repayBill.setBankName(bankName);
                repayBill.setBillDate(billDate);
                repayBill.setRepayDay(repayDay);
                // payFlag为2时按0处理
                repayBill.setPayMethod(payMethod == 2 ? 0 : payMethod);
                repayBill.setRepayMode(repayMode);
                repayBill.setCardNum(cardNum);
                repayBill.setBillTitle(billTitle);
                repayBill.setRemindText(remindText);
                repayBill.setOverdueFlag(overdueFlag);
                repayBill.setEnabled(enabled);
            } catch (Exception e) {
                throw e;
            }

            return repayBill;
        }
    }

    /**
     * Merges a list of reminders into the table in one batch, matching each bill day against the
     * autoId column. Existing rows with flagSync 0 are local changes and are left alone. Other
     * existing rows are updated, and reminders with no row are inserted.
     */
    public static void syncReminders(Context context, List<RepayBill> reminders) {
        if (reminders == null || reminders.isEmpty()) {
            return;
        }

        ContentResolver cr = context.getContentResolver();

        /*
         * 提前将autoId和flagSync字段查询出来.
         */
        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
        List<Integer> syncedAutoIds = new ArrayList<Integer>();
        List<Integer> unSyncedAutoIds = new ArrayList<Integer>();
        if (reminders.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            // Builds one IN clause from all bill days; bill days 3 and 7 give autoId in(3,7) once
            // the trailing comma is removed. The early return above guarantees at least one comma
            // to delete.
            buffer.append("autoId").append(" in(");
            for (RepayBill repayBill : reminders) {
                buffer.append(repayBill.getBillDay()).append(",");
            }
            buffer.deleteCharAt(buffer.length() - 1);
            buffer.append(")");

            Cursor cursor = null;
            try {
                // Only autoId and flagSync are fetched, to sort the existing rows into synced and
                // unsynced id lists.
                cursor = cr.query(UserReminderContract.CONTENT_URI,
                        new String[]{"autoId",
                                "flagSync"},
                        buffer.toString(), null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int autoId = cursor.getInt(cursor.getColumnIndex("autoId"));
                            int flagSync = cursor.getInt(cursor.getColumnIndex("flagSync"));
                            // Any flagSync other than 0 counts as synced, so that row may be
                            // overwritten.
                            if (flagSync == 0) {
                                unSyncedAutoIds.add(autoId);
                            } else {
                                syncedAutoIds.add(autoId);
                            }
                        } while (cursor.moveToNext());
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        for (RepayBill repayBill : reminders) {
            ContentValues values = toContentValues(repayBill);
            int autoId = repayBill.getBillDay();

            boolean hasSynced = false;
            // Both lists are scanned linearly for each reminder, comparing the int with the
            // unboxed Integer value.
            for (Integer syncedId : syncedAutoIds) {
                if (autoId == syncedId) {
                    hasSynced = true;
                    break;
                }
            }

            // 本地未同步的记录不覆盖，跳过该条继续处理
            boolean inUnSyncedList = false;
            for (Integer unSyncedId : unSyncedAutoIds) {
                if (autoId == unSyncedId) {
                    inUnSyncedList = true;
                    break;
                }
            }
            if (inUnSyncedList) {
                continue;
            }

            ContentProviderOperation.Builder builder;
            // An update targets every row with that autoId. With no existing row a new one is
            // inserted, so two reminders sharing an unknown bill day produce two inserts.
            if (hasSynced) {
                builder = ContentProviderOperation.newUpdate(UserReminderContract.CONTENT_URI).withValues(values).withSelection("autoId = " + autoId, null);
            } else {
                builder = ContentProviderOperation.newInsert(UserReminderContract.CONTENT_URI).withValues(values);
            }
            ContentProviderOperation opt = builder.build();
            opts.add(opt);
        }

        try {
            // The whole list goes to the provider under the authority com.torrizo.app in one call.
            // The event is posted whenever applyBatch returns without throwing, including when
            // every reminder was skipped and the batch was empty.
            cr.applyBatch("com.torrizo.app", opts);
            EventBus.getDefault().post(new ReminderChangedEvent());
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a bill to reminder columns, the reverse of readReminder, leaving out _id so that
     * inserts get a new id and updates keep theirs. Every call also logs the bank name, card alias
     * and bill date under the tag reminder.
     */
    private static ContentValues toContentValues(RepayBill repayBill) {
        LogUtil.logInfo("reminder", repayBill.getBankName() + ": --expiredTime:" + repayBill.getCardAlias() + " --- reminderTime : " + repayBill.getBillDate());
        ContentValues values = new ContentValues();
        // The bill day is written to autoId, the key that syncReminders matches on.
        values.put("autoId", repayBill.getBillDay());
        // 用户在本地数据库中的标识
        values.put("createTime", repayBill.getUserName());
        // 银行卡别名
        values.put("expiredTime", repayBill.getCardAlias());
        // 卡持卡人
        values.put("firstReFundDay", repayBill.getCardName());

        values.put("lastModifyTime", repayBill.getPhone());

        values.put("remark", repayBill.getCardType());

        // 账单周期
        values.put("reminderCycle", repayBill.getStatementId());

        // 数据库中保存的账单日也就是提醒日
        values.put("reminderTime", repayBill.getBillDate());

        // 账单金额
        values.put("amount", repayBill.getAmount());

        // 删除、恢复、新增标志位
        values.put("isDelete", repayBill.getStatus());

        // userId字段存储还款日
        values.put("userId", repayBill.getRepayDay());

        values.put("payFlag", repayBill.getPayMethod());

        // 银行名称，复用reminderName字段
        values.put("reminderName", repayBill.getBankName());

        values.put("reminderType", repayBill.getRepayMode());

        // 银行卡号
        values.put("reminderTitle", repayBill.getCardNum());

        values.put("nextPayTime", repayBill.getRemindText());

        // 账单标题
        values.put("displayPayTime", repayBill.getBillTitle());

        // The enabled value is stored as flagSync, which syncReminders reads to decide whether a
        // row may be overwritten.
        values.put("flagSync", repayBill.getEnabled());

        return values;
    }

    /**
     * Marker event with no fields, posted by updateReminder and syncReminders.
     */
    public static class ReminderChangedEvent {
    }
}

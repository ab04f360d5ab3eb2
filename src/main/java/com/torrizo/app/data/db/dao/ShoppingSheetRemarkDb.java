/*
 * Keeps the ShoppingSheetRemark table in step with remark records through the app's
 * ContentResolver rather than a database handle. A batch of remarks is upserted in one applyBatch
 * keyed by auto_id, while single local remarks are saved either by auto_id or by a sheet's id,
 * with the current millisecond time stored as their local_id. Reads map rows back through
 * readRemark, which also makes the amount of two transaction types negative. The raw-SQL queries
 * on shoppingsheet_id 0 rows feed both the list query and sumAmount's total. Deletes build auto_id
 * in(...) filters, and deleteStaleRemarks removes candidate rows that a caller's id list does not
 * keep.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.data.db.DataProvider;
import com.torrizo.app.data.db.tables.ShoppingSheetRemarkTable;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费单带回的消费备注信息，和本地未登录进行消费单消费备注存储时进行处理
 * 
 */
public class ShoppingSheetRemarkDb {

    /**
     * 保存消费单或消费备注信息，根据Autoid是否存在来判断进行添加还是更新。
     */
    public static synchronized void saveOrUpdateAll(Context context, List<ShoppingSheetRemark> remarks) {
        // Synchronized on the class, so two calls cannot interleave between the existence query
        // and the batch. A null or empty list, or a null context, writes nothing.
        if (remarks != null && !remarks.isEmpty()) {
            if (context == null) {
                return;
            }

            ArrayList<ContentProviderOperation> dataList = new ArrayList<ContentProviderOperation>();
            ContentResolver cResolver = context.getContentResolver();

            List<Long> autoIds = new ArrayList<Long>();// 已存在剩余的ID。
            // remarks is non-empty here, so the loop appends at least one id and one trailing
            // comma; for ids 5 and 7 the selection becomes auto_id in(5,7) once the comma is cut.
            if (remarks.size() > 0) {
                StringBuffer selection = new StringBuffer();
                selection.append("auto_id").append(" in(");
                for (ShoppingSheetRemark ssr : remarks) {
                    selection.append(ssr.getAutoId()).append(",");
                }
                selection.deleteCharAt(selection.length() - 1); // 去掉最后一个逗号
                selection.append(")");

                // Only auto_id is projected, since the rows are needed just to learn which
                // incoming ids already exist.
                Cursor c = cResolver.query(ShoppingSheetRemarkTable.CONTENT_URI,
                        new String[] { "auto_id" }, selection.toString(), null, null);
                try {
                    if (c != null && c.moveToFirst()) {
                        do {
                            long autoId = c.getLong(c.getColumnIndex("auto_id"));
                            autoIds.add(autoId);
                        } while (c.moveToNext());
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }

            // 处理备注信息
            for (ShoppingSheetRemark remark : remarks) {
                // A remark becomes an update keyed by its auto_id when that id was found, else an
                // insert; two entries sharing an auto_id absent from the table both become
                // inserts, because autoIds is not refreshed inside this loop.
                ContentValues values = toContentValues(remark);
                long autoId = remark.getAutoId();
                boolean exist = false;
                for (Long id : autoIds) {
                    if (autoId == id) {
                        exist = true;
                        break;
                    }
                }
                if (exist) {
                    dataList.add(ContentProviderOperation
                            .newUpdate(ShoppingSheetRemarkTable.CONTENT_URI)
                            .withValues(values)
                            .withSelection("auto_id" + " = " + autoId, null).build());
                } else {
                    dataList.add(ContentProviderOperation.newInsert(ShoppingSheetRemarkTable.CONTENT_URI)
                            .withValues(values).build());
                }
            }

            // All operations go in one applyBatch call under the com.torrizo.app authority; a
            // RemoteException or OperationApplicationException is only printed, so the caller gets
            // no signal that the write failed.
            try {
                cResolver.applyBatch("com.torrizo.app", dataList);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps all fifteen remark fields, auto_id included, to columns; saveOrUpdateAll and update
     * write this full set, while saveRemark and saveSheetRemark build their own smaller sets.
     */
    private static ContentValues toContentValues(ShoppingSheetRemark remark) {
        ContentValues values = new ContentValues();
        values.put("auto_id", remark.getAutoId());
        values.put("user_id", remark.getUserId());
        values.put("shoppingsheet_id", remark.getShoppingSheetId());
        values.put("category_id", remark.getCategoryId());
        values.put("remark", remark.getRemark());
        values.put("store_name", remark.getStoreName());
        values.put("mood_id", remark.getMoodId());
        values.put("ub_id", remark.getUbid());
        values.put("bank_id", remark.getBankId());
        values.put("card_no", remark.getCardNo());
        values.put("trans_time", remark.getTransTime());
        values.put("trans_type", remark.getTransType());
        values.put("currency_type", remark.getCurrencyType());
        values.put("amount_money", remark.getAmountMoney());
        values.put("discription", remark.getDiscription());

        return values;
    }

    public static void update(Context context, ShoppingSheetRemark remark) {
        // Overwrites every column of the rows whose auto_id equals the remark's; nothing is
        // inserted when no row matches. The remark must be non-null.
        if (null == context) { // 参数check
            return;
        }

        ContentResolver cResolver = context.getContentResolver();
        ContentValues values = toContentValues(remark);

        StringBuffer where = new StringBuffer();
        where.append("auto_id").append(" = ").append(remark.getAutoId());
        cResolver.update(ShoppingSheetRemarkTable.CONTENT_URI, values, where.toString(), null);
    }

    /**
     * 
     * 根据local_id来查询消费备注
     * 
     */
    public static ShoppingSheetRemark queryByLocalId(Context context, String localId) {
        // localId is bound as a query argument rather than spliced into the text; only the first
        // matching row is read, and null comes back for no match or a null context.
        if (null == context) { // 参数check
            return null;
        }

        ShoppingSheetRemark remark = null;
        Cursor cursor = null;
        ContentResolver cResolver = context.getContentResolver();
        try {
            cursor = cResolver.query(ShoppingSheetRemarkTable.CONTENT_URI, null, "local_id"
                    + " = ?", new String[] { localId }, null);
            if (cursor != null && cursor.moveToFirst()) {
                remark = readRemark(cursor);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return remark;
    }

    /**
     * 根据消费单ID查询消费备注
     * 
     */
    public static List<ShoppingSheetRemark> queryByShoppingSheetIds(Context context, long[] shoppingSheetIds) {
        // Returns null, not an empty list, for a null context, a null or empty id array, or when
        // no row matches, so callers must check for null.
        if (null == context || shoppingSheetIds == null || shoppingSheetIds.length == 0) { // 参数check
            return null;
        }

        List<ShoppingSheetRemark> remarks = null;
        Cursor cursor = null;
        ContentResolver cResolver = context.getContentResolver();

        StringBuffer sql = new StringBuffer();
        sql.append("shoppingsheet_id").append(" in (");
        // Commas go only between ids, so {3, 8} yields shoppingsheet_id in (3,8) with nothing to
        // trim.
        for (int i = 0; i < shoppingSheetIds.length; i++) {
            sql.append(shoppingSheetIds[i]);
            if (i < shoppingSheetIds.length - 1) {
                sql.append(",");
            }
        }
        sql.append(")");

        try {
            cursor = cResolver.query(ShoppingSheetRemarkTable.CONTENT_URI, null, sql.toString(), null, null);
            if (cursor != null && cursor.moveToFirst()) {
                remarks = new ArrayList<ShoppingSheetRemark>();
                do {
                    ShoppingSheetRemark remark = readRemark(cursor);
                    remarks.add(remark);
                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return remarks;
    }

    private static ShoppingSheetRemark readRemark(Cursor cursor) {
        // Columns are looked up by name, so this works on full-table cursors and on the raw
        // selects of queryByUbIdAndDate, where trans_time holds only the date part; every named
        // column must be present in the cursor.
        ShoppingSheetRemark remark = new ShoppingSheetRemark();
        long autoId = cursor.getLong(cursor.getColumnIndex("auto_id"));
        long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
        long sheetId = cursor.getLong(cursor.getColumnIndex("shoppingsheet_id"));
        int categoryId = cursor.getInt(cursor.getColumnIndex("category_id"));
        String returnRemark = cursor.getString(cursor.getColumnIndex("remark"));
        String storeName = cursor.getString(cursor.getColumnIndex("store_name"));
        int moodId = cursor.getInt(cursor.getColumnIndex("mood_id"));
        long ubId = cursor.getLong(cursor.getColumnIndex("ub_id"));
        int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
        String cardNo = cursor.getString(cursor.getColumnIndex("card_no"));
        String transTime = cursor.getString(cursor.getColumnIndex("trans_time"));
        String transType = cursor.getString(cursor.getColumnIndex("trans_type"));
        String currencyType = cursor.getString(cursor.getColumnIndex("currency_type"));
        double amountMoney = cursor.getDouble(cursor.getColumnIndex("amount_money"));

        String discription = cursor.getString(cursor.getColumnIndex("discription")); // 交易描述
        // currency_type is read as text; a null or non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which leaves the type at 0.
        int currencyTypeInt = 0;
        try {
            currencyTypeInt = Integer.valueOf(currencyType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When trans_type equals either literal in the inner test, the amount is made negative
        // whatever its stored sign, so 120.5 and -120.5 both read as -120.5; every other type
        // keeps its stored sign.
        double amountMoneyFloat = amountMoney;
        if (!"\u6d88\u8d39".equals(transType)) { // 非消费类
            if ("\u8fd8\u6b3e".equals(transType)
                    || "\u6536\u5165".equals(transType)) {
                amountMoneyFloat = -Math.abs(amountMoneyFloat);
            }
        }

        remark.setAutoId(autoId);
        remark.setUserId(userId);
        remark.setShoppingSheetId(sheetId);
        remark.setCategoryId(categoryId);
        remark.setRemark(returnRemark);
        remark.setStoreName(storeName);
        remark.setMoodId(moodId);
        remark.setUbid(ubId);
        remark.setBankId(bankId);
        remark.setCardNo(cardNo);
        remark.setTransTime(transTime);
        remark.setTransType(transType);
        remark.setCurrencyType(currencyTypeInt);
        remark.setAmountMoney(amountMoneyFloat);
        remark.setDiscription(discription);

        return remark;
    }

    /**
     * 
     * 保存消费备注信息。
     */
    public static long saveRemark(Context context, ShoppingSheetRemark remark, String localId) {
        // Requires a non-null remark. Returns 0 without writing for a null context or empty
        // localId, otherwise the millisecond timestamp written to local_id.
        if (null == context || TextUtils.isEmpty(localId)) { // 参数check
            return 0;
        }
        long updateTime = 0;
        boolean exist = false;
        ContentResolver cResolver = context.getContentResolver();

        // 原消费单是否存在，判断是更新还是插入。
        StringBuffer selection = new StringBuffer();
        // Existence is tested by auto_id, and the same selection is reused as the update filter
        // below.
        selection.append("auto_id").append(" = ").append(remark.getAutoId());
        Cursor c = cResolver.query(ShoppingSheetRemarkTable.CONTENT_URI,
                new String[] { "_id" }, selection.toString(), null, null);
        try {
            if (c != null && c.moveToFirst()) {
                exist = true;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // The row is written as a local one: user_id takes localId and shoppingsheet_id is forced
        // to 0, the value the ub_id queries filter on.
        ContentValues values = new ContentValues();
        values.put("user_id", localId);
        values.put("shoppingsheet_id", 0);
        values.put("category_id", remark.getCategoryId());
        values.put("remark", remark.getRemark());
        values.put("store_name", remark.getStoreName());
        values.put("mood_id", remark.getMoodId());
        values.put("bank_id", remark.getBankId());

        updateTime = System.currentTimeMillis();
        values.put("local_id", updateTime);

        // An update leaves the stored auto_id and ub_id alone; only an insert sets them from the
        // remark.
        if (exist) { // update
            cResolver.update(ShoppingSheetRemarkTable.CONTENT_URI, values, selection.toString(), null);
        } else { // insert
            values.put("auto_id", remark.getAutoId());
            values.put("ub_id", remark.getUbid());
            cResolver.insert(ShoppingSheetRemarkTable.CONTENT_URI, values);
        }
        return updateTime;
    }

    /**
     * 保存消费单的备注信息
     */
    public static long saveSheetRemark(Context context, ShoppingSheetInfo shoppingSheet, String localId) {
        // Same flow as saveRemark but keyed by the sheet's auto_id in shoppingsheet_id, so an
        // update rewrites every row carrying that sheet id.
        if (null == context || TextUtils.isEmpty(localId)) { // 参数check
            return 0;
        }
        long updateTime = 0;
        boolean exist = false;
        ContentResolver cResolver = context.getContentResolver();

        // 原消费单是否存在，判断是更新还是插入。
        StringBuffer selection = new StringBuffer();
        selection.append("shoppingsheet_id").append(" = ").append(shoppingSheet.getAutoId());
        Cursor c = cResolver.query(ShoppingSheetRemarkTable.CONTENT_URI,
                new String[] { "_id" }, selection.toString(), null, null);
        try {
            if (c != null && c.moveToFirst()) {
                exist = true;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        ContentValues values = new ContentValues();
        values.put("user_id", localId);
        values.put("shoppingsheet_id", shoppingSheet.getAutoId());
        values.put("category_id", shoppingSheet.getCategoryId());
        values.put("remark", shoppingSheet.getRemark());
        values.put("store_name", shoppingSheet.getStoreName());
        values.put("mood_id", shoppingSheet.getMoodId());
        values.put("bank_id", shoppingSheet.getBankId());

        updateTime = System.currentTimeMillis();
        values.put("local_id", updateTime);

        if (exist) {// update
            cResolver.update(ShoppingSheetRemarkTable.CONTENT_URI, values, selection.toString(), null);
        } else {// insert
            // A new sheet remark has no auto_id or ub_id of its own here, so both are stored as 0.
            values.put("auto_id", 0);
            values.put("ub_id", 0);
            cResolver.insert(ShoppingSheetRemarkTable.CONTENT_URI, values);
        }
        return updateTime;
    }

    /**
     * 查询自定义交易的备注信息
     */

    public static List<ShoppingSheetRemark> queryByUbIdAndDate(Context context, long ubId, String ubLastTransTime) {
        // Returns null for a null context or when no row matches.
        List<ShoppingSheetRemark> remarks = null;
        if (null == context) { // 参数check
            return null;
        }

        Cursor cursor = null;
        ContentResolver cResolver = context.getContentResolver();
        // 自定义交易的备注信息
        String sql = null;
        // Selects rows not tied to a sheet (shoppingsheet_id 0) for one ub_id after
        // ubLastTransTime, newest first; ubId is a long so splicing it is exact, and the time text
        // is quoted through sqlText.
        sql = "select ssr.auto_id, ssr.user_id, ssr.shoppingsheet_id, ssr.category_id, ssr.remark, ssr.store_name,"
                + "ssr.mood_id, ssr.ub_id, ssr.bank_id, ssr.card_no, strftime('%Y-%m-%d',ssr.trans_time) trans_time, ssr.trans_type,"
                + " ssr.currency_type, ssr.amount_money, ssr.discription, ssr.sync_status, ssr.local_id from ShoppingSheetRemark"
                + " ssr where ssr.shoppingsheet_id = 0 and ssr.ub_id = " + ubId + " and trans_time > "
                + sqlText(ubLastTransTime) + " order by trans_time desc";
        try {
            // The whole statement goes as the selection of DataProvider.rawQueryUri, with no
            // projection or arguments; its column list must cover every name readRemark looks up.
            cursor = cResolver.query(DataProvider.rawQueryUri, null, sql, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                remarks = new ArrayList<ShoppingSheetRemark>();
                do {
                    ShoppingSheetRemark remark = readRemark(cursor);
                    remarks.add(remark);
                } while (cursor.moveToNext());
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return remarks;
    }

    /**
     * 计算自定义交易的总金额
     * 
     */
    public static double sumAmount(Context context, long ubId, String ubLastTransTime, boolean includeNegtive) {

        // Each counted row enters the total as an absolute value, so the result is never negative;
        // a null context or no rows yields 0.
        double amountMoney = 0;
        if (null == context) { // 参数check
            return amountMoney;
        }
        Cursor cursor = null;
        ContentResolver cResolver = context.getContentResolver();
        String sql = null;
        sql = "select strftime('%Y-%m-%d',ssr.trans_time) trans_time, ssr.trans_type, ssr.currency_type, ssr.amount_money,"
                + " discription from ShoppingSheetRemark ssr where ssr.shoppingsheet_id = 0 and ssr.ub_id = "
                + ubId
                + " and trans_time > "
                + sqlText(ubLastTransTime)
                + " order by trans_time desc";
        try {

            cursor = cResolver.query(DataProvider.rawQueryUri, null, sql, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int currencyType = 0; // 币种类型
                    try {
                        // A missing or non-numeric currency falls back to 0, which accumulate
                        // treats like 1, adding the amount unconverted.
                        currencyType = Integer.valueOf(cursor.getString(cursor
                                .getColumnIndex("currency_type")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double money = cursor.getDouble(cursor.getColumnIndex("amount_money"));
                    String transType = cursor.getString(cursor
                            .getColumnIndex("trans_type"));
                    cursor.getString(cursor
                            .getColumnIndex("discription"));
                    // A row counts as income when its trans_type is one of the two literals, or
                    // when CommonMethod.isAmbiguousTransType accepts it and the amount is
                    // negative; every other row counts as expense.
                    boolean isInCome = false;
                    // 还款，收入 都是正收入
                    if ("\u8fd8\u6b3e".equals(transType)
                            || "\u6536\u5165".equals(transType)) {
                        isInCome = true;
                    }
                    if (CommonMethod.isAmbiguousTransType(transType) && money < 0) {
                        isInCome = true;
                    }
                    // true 时累计支出，false 时累计收入
                    if ((isInCome && includeNegtive) || (!isInCome && !includeNegtive)) {
                        continue;
                    }

                    if (!isInCome && money < 0) { // 支出只累计非负金额
                        continue;
                    }

                    // With includeNegtive true, expense rows of 30, 20 and -5 in currency 1 give
                    // 50, since the negative expense is skipped above.
                    amountMoney = accumulate(amountMoney, currencyType, money);

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return amountMoney;
    }

    /**
     * 累计金额
     * 
     * @param amountMoney
     *            基准金额
     * @param currencyType
     *            当前币种
     * @param money
     *            本次金额
     */
    private static String sqlText(String value) {
        // String.valueOf turns null into the text null, and sqlEscapeString wraps the value in
        // single quotes with inner quotes doubled, so a'b becomes 'a''b'.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    private static double accumulate(double amountMoney, int currencyType, double money) {
        // Types 1 and below, 0 included, add the absolute amount as is; higher types are converted
        // with CurrencyType.convertToRmb first. For example 10 plus -5 in type 1 gives 15.
        if (currencyType <= 1) {
            return Math.abs(money) + amountMoney;
        } else {
            double moneyCNY = Math.abs(CurrencyType.convertToRmb(money, currencyType));
            return moneyCNY + amountMoney;
        }
    }

    /**
     * 根据AUTO_ID来删除消费备注
     * 
     */
    public static void deleteByAutoId(Context context, String localId, long autoId) {
        // localId only gates the call: an empty value skips the delete, and it is not part of the
        // filter, which matches auto_id alone.
        if (null == context || TextUtils.isEmpty(localId)) { // 参数check
            return;
        }

        ContentResolver cResolver = context.getContentResolver();
        StringBuffer sql = new StringBuffer();
        sql.append("auto_id").append(" = ").append(autoId);
        cResolver.delete(ShoppingSheetRemarkTable.CONTENT_URI, sql.toString(), null);
    }

    /**
     * 根据AutoId删除消费备注
     */
    public static void deleteByAutoIds(Context context, List<Long> autoIds) {
        // A null list makes the size call throw; the empty catch leaves ids null, which
        // deleteByAutoIdArray treats as nothing to delete.
        Long[] ids = null;
        try {
            ids = autoIds.toArray(new Long[autoIds.size()]);
        } catch (Exception e) {
        }
        deleteByAutoIdArray(context, ids);
    }

    /**
     * 根据AutoId删除消费备注
     * 
     * @param context
     * @param autoIds
     */
    public static void deleteByAutoIdArray(Context context, Long[] autoIds) {
        if (null == context || autoIds == null || autoIds.length == 0) { // 参数check
            return;
        }

        ContentResolver cResolver = context.getContentResolver();

        // Each Long is unboxed in the loop and the trailing comma is cut, so ids 4 and 9 give
        // auto_id in(4,9).
        StringBuffer sql = new StringBuffer();
        sql.append("auto_id").append(" in(");
        for (long autoId : autoIds) {
            sql.append(autoId).append(",");
        }
        sql.deleteCharAt(sql.length() - 1); // 去掉最后一个逗号
        sql.append(")");

        cResolver.delete(ShoppingSheetRemarkTable.CONTENT_URI, sql.toString(), null);

    }

    /**
     * 删除无效或者作废的备注信息，消费单id为空的【自定义交易的备注信息，需要清理】
     */
    public static void deleteStaleRemarks(Context context, long ubId, long[] autoIds, String transTime,
            String startTime, String endTime) {
        // Nothing is deleted for a null context or transTime, or for a null or empty keep list.
        if (null == context || transTime == null || autoIds == null || autoIds.length == 0) { // 参数check
            return;
        }

        ContentResolver cResolver = context.getContentResolver();

        // 自定义交易的备注信息
        String sql = "select strftime('%Y-%m-%d',ssr.trans_time) trans_time, ssr.auto_id from ShoppingSheetRemark"
                + " ssr where ssr.shoppingsheet_id = 0 and ssr.ub_id = " + ubId + " and trans_time > " + sqlText(transTime)
                + " and trans_time > " + sqlText(startTime) + " and trans_time < " + sqlText(endTime);
        Log.d("ShoppingSheetRemarkDbUtil", sql);
        // Candidates are local rows of this ub_id whose trans_time is after both transTime and
        // startTime and before endTime, all bounds exclusive.
        Cursor c = cResolver.query(DataProvider.rawQueryUri, null, sql, null, null);

        List<Long> ids = new ArrayList<Long>(); // 待删除的全部id。
        try {
            if (c != null && c.moveToFirst()) {
                do {
                    // Column 1 is auto_id by its place in the select list, after the formatted
                    // trans_time.
                    long autoId = c.getLong(1);
                    ids.add(autoId);
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        Log.d("ShoppingRemark", "total size :" + ids.size());
        if (!ids.isEmpty()) { // 如果已经不在数据库中的，是不需要删除的

            // A candidate whose auto_id appears in autoIds is kept; ids.remove gets a Long, so it
            // removes by value rather than by index, and the break right after it ends the inner
            // loop before the changed list is iterated again. With candidates 4, 5, 6 and autoIds
            // {5}, rows 4 and 6 remain to be deleted.
            for (long autoId : autoIds) {
                for (Long delId : ids) {
                    if (autoId == delId) {
                        ids.remove(delId);// 不需要删除，去掉
                        break;
                    }
                }
            }

            Log.d("ShoppingRemark", "unvalid size :" + ids.size());
            if (!ids.isEmpty()) {
                // The remaining ids are deleted in one auto_id in(...) statement, with the last
                // comma cut.
                StringBuffer select = new StringBuffer();
                select.append("auto_id").append(" in(");
                for (long id : ids) {
                    select.append(id).append(",");
                }
                select.deleteCharAt(select.length() - 1); // 去掉最后一个逗号
                select.append(")");
                cResolver.delete(ShoppingSheetRemarkTable.CONTENT_URI, select.toString(), null);
            }
        }
    }
}

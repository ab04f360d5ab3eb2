/*
 * Stores ServiceConfig rows through a content provider and reads them back sorted by RANK from
 * highest to lowest. saveAll reads the current rows with queryAllDesc, empties the table with
 * deleteAll, and inserts the new list in one applyBatch call, first carrying a zero BADGE over
 * from a matching old row. updateByAid rewrites the columns of the rows holding a given AID.
 * toContentValues and fromCursor share fifteen column names; compared with AscRankDao there is no
 * CONTENTS column and no change event is posted.
 */
package com.torrizo.app.data.db.dao3;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.page.ServicePageContract;
import com.torrizo.app.data.model.moneytree.ServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class DescRankDao {

    /**
     * 全部查询，按照排序字段降序排列
     */
    public static List<ServiceConfig> queryAllDesc(final Context context) {
        // A null context yields null, and so do a missing cursor and an empty table; callers must
        // handle null rather than an empty list.
        if (context == null) {
            return null;
        }

        Cursor cursor = null;
        List<ServiceConfig> list = null;
        try {

            ContentResolver resolver = context.getContentResolver();
            // "RANK DESC " becomes the ORDER BY clause, so a row with RANK 5 is returned before
            // one with RANK 2.
            cursor = resolver.query(
                    ServicePageContract.CONTENT_URI,
                    null,
                    null,
                    null,
                    "RANK DESC ");

            if (cursor != null) {

                if (cursor.moveToFirst()) {
                    list = new ArrayList<ServiceConfig>();
                    do {
                        list.add(fromCursor(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            // The finally block closes the cursor even if fromCursor throws while rows are being
            // read.
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Every column from toContentValues is written, including BADGE and AID itself, so each
     * matching row becomes a copy of item; no matching row means nothing changes, and a null item
     * is skipped without any call.
     */
    public static void updateByAid(Context context, ServiceConfig item) {
        if (context == null) {
            return;
        }

        if (item != null) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = toContentValues(item);
            String selection = "AID" + " = ? ";
            // The AID is bound as a string argument: an AID of 42 becomes "42" and fills the
            // single ? in the selection.
            String[] selectionArgs = {item.getAid() + ""};
            resolver.update(ServicePageContract.CONTENT_URI, values, selection,
                    selectionArgs);
        }
    }

    /**
     * A null context, or a null or empty list, returns before the stored rows are touched.
     */
    public static void saveAll(Context context, List<ServiceConfig> list) {
        if (context == null) {
            return;
        }

        if (list == null || list.isEmpty()) {
            return;
        }

        // Old rows are read before deleteAll runs, because after the delete there is nothing left
        // to compare badges against.
        List<ServiceConfig> oldList = queryAllDesc(context);
        DescRankDao.deleteAll(context);

        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (ServiceConfig item : list) {
            // Every old row is scanned for each new item, so the work grows with new count times
            // old count; a null oldList skips the comparison and each item keeps its own BADGE.
            if (oldList != null && !oldList.isEmpty()) {
                for (ServiceConfig $ : oldList) {
                    // 旧数据中同 AID、同 UTIME 且 BADGE 为 0 的，新数据的 BADGE 也置为 0
                    if ($.getAid() == item.getAid() && $.getUTime().equals(item.getUTime())
                            && $.getBadge() == 0) {
                        // Example: old row AID 7, UTIME "t1", BADGE 0 and new item AID 7, UTIME
                        // "t1", BADGE 1 give a stored BADGE of 0; with a different UTIME the new
                        // BADGE 1 is kept. The caller's item object is changed in place.
                        item.setBadge(0);
                    }
                }
            }

            // The values are built after the badge check so that a carried-over 0 is what gets
            // inserted.
            ContentValues initValues = toContentValues(item);

            ContentProviderOperation operation = ContentProviderOperation
                    .newInsert(ServicePageContract.CONTENT_URI)
                    .withValues(initValues).build();
            operations.add(operation);
        }
        // Both exceptions are printed and swallowed, so the caller gets no signal, and the rows
        // removed by deleteAll stay removed.
        try {
            // 批量应用刚建立的的操作到DB
            resolver.applyBatch("com.torrizo.app",
                    operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null selection with null arguments removes every row; a null context does nothing.
     */
    public static void deleteAll(Context context) {
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            resolver.delete(ServicePageContract.CONTENT_URI, null, null);
        }
    }

    /**
     * The keys here must match the names fromCursor reads back; order of the puts is irrelevant
     * because ContentValues is keyed.
     */
    private static ContentValues toContentValues(ServiceConfig item) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("APPID", item.getAppid());
        initialValues.put("APPPLATFORM", item.getAppplatform());
        initialValues.put("AID", item.getAid());
        initialValues.put("STATUS", item.getStatus());
        initialValues.put("RANK", item.getRank());
        initialValues.put("APPTYPE", item.getAppType());
        initialValues.put("BADGE", item.getBadge());
        initialValues.put("CACHE", item.getCache());
        // 标题
        initialValues.put("TITLE", item.getTitle());
        // 图片
        initialValues.put("IMGURL", item.getImgUrl());
        initialValues.put("DESKEY", item.getDeskey());
        initialValues.put("LINKURL", item.getLinkUrl());
        initialValues.put("ITIME", item.getITime());
        initialValues.put("UTIME", item.getUTime());
        initialValues.put("LABEL", item.getLabel());
        return initialValues;
    }

    /**
     * Reads the row at the cursor's current position; queryAllDesc advances the cursor between
     * calls.
     */
    private static ServiceConfig fromCursor(Cursor cursor) {
        ServiceConfig item = new ServiceConfig();

        item.setAppid(cursor.getInt(cursor.getColumnIndex("APPID")));
        item.setAppplatform(cursor.getInt(cursor.getColumnIndex("APPPLATFORM")));
        item.setAid(cursor.getInt(cursor.getColumnIndex("AID")));
        item.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
        item.setRank(cursor.getInt(cursor.getColumnIndex("RANK")));
        item.setAppType(cursor.getInt(cursor.getColumnIndex("APPTYPE")));
        item.setBadge(cursor.getInt(cursor.getColumnIndex("BADGE")));
        item.setCache(cursor.getInt(cursor.getColumnIndex("CACHE")));
        // 标题
        item.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
        // 图片
        item.setImgUrl(cursor.getString(cursor.getColumnIndex("IMGURL")));
        item.setDeskey(cursor.getString(cursor.getColumnIndex("DESKEY")));
        item.setLinkUrl(cursor.getString(cursor.getColumnIndex("LINKURL")));
        item.setITime(cursor.getString(cursor.getColumnIndex("ITIME")));
        item.setUTime(cursor.getString(cursor.getColumnIndex("UTIME")));
        item.setLabel(cursor.getString(cursor.getColumnIndex("LABEL")));
        return item;
    }
}

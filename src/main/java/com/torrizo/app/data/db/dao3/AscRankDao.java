/*
 * Keeps a content-provider table of MoneyTreeConfig rows in step with a list the caller supplies,
 * and reads the rows back sorted by RANK from lowest to highest. replaceAll first clears the table
 * through deleteAll and then inserts every config in one applyBatch call; queryAll returns the
 * sorted rows. toContentValues and fromCursor share the same sixteen upper-case column names, so a
 * column added on one side must be added on the other. Both write paths post a DataChangedEvent on
 * the default EventBus.
 */
package com.torrizo.app.data.db.dao3;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.page.MoneyPageContract;
import com.torrizo.app.data.model.moneytree.MoneyTreeConfig;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AscRankDao {

    /**
     * A null context, or a null or empty list, returns before anything is deleted, so passing an
     * empty list keeps the old rows instead of clearing the table.
     */
    public static void replaceAll(final Context context, List<MoneyTreeConfig> configs) {
        if (context == null) {
            return;
        }

        if (configs == null || configs.isEmpty()) {
            return;
        }

        // deleteAll posts its own DataChangedEvent, so one replaceAll call posts two events, one
        // after the delete and one after the batch; the delete is a separate provider call and has
        // already run before applyBatch starts.
        AscRankDao.deleteAll(context);

        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (MoneyTreeConfig $ : configs) {
            // Each config becomes one insert against MoneyPageContract.CONTENT_URI; a list of
            // three configs gives a batch of three inserts applied in list order.
            ContentValues initialValues = toContentValues($);
            ContentProviderOperation operation = ContentProviderOperation
                    .newInsert(MoneyPageContract.CONTENT_URI)
                    .withValues(initialValues)
                    .build();
            operations.add(operation);
        }

        try {
            // applyBatch hands the whole operation list to the provider registered under this
            // authority. Either exception is only printed, and control still reaches
            // notifyDataChanged, so subscribers are notified whether or not the inserts landed.
            resolver.applyBatch("com.torrizo.app", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        notifyDataChanged();
    }

    /**
     * The event carries no data, so a subscriber has to call queryAll to see the current rows.
     */
    private static void notifyDataChanged() {
        EventBus.getDefault().post(new DataChangedEvent());
    }

    /**
     * A null selection with null arguments matches every row, so the whole table is emptied; a
     * null context does nothing and posts no event.
     */
    public static void deleteAll(Context context) {
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            resolver.delete(
                    MoneyPageContract.CONTENT_URI,
                    null,
                    null);
            notifyDataChanged();
        }
    }

    /**
     * Returns null, not an empty list, when the context is null, when the provider gives no
     * cursor, or when the table has no rows, so callers must check for null.
     */
    public static List<MoneyTreeConfig> queryAll(final Context context) {
        if (context == null) {
            return null;
        }

        Cursor cursor = null;
        List<MoneyTreeConfig> list = null;
        try {

            ContentResolver resolver = context.getContentResolver();
            // The null projection asks for every column, which fromCursor relies on; "RANK ASC "
            // becomes the ORDER BY clause, so a row with RANK 1 comes before one with RANK 4.
            cursor = resolver.query(
                    MoneyPageContract.CONTENT_URI,
                    null,
                    null,
                    null,
                    "RANK ASC ");

            if (cursor != null) {

                // moveToFirst returns false on zero rows, and the list then stays null instead of
                // becoming empty.
                if (cursor.moveToFirst()) {
                    list = new ArrayList<MoneyTreeConfig>();
                    do {
                        list.add(fromCursor(cursor));
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            // Closing in finally releases the cursor even when fromCursor throws partway through
            // the rows.
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * The keys written here must match the names fromCursor reads; order of the puts does not
     * matter because ContentValues is keyed by name.
     */
    private static ContentValues toContentValues(MoneyTreeConfig $) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("APPID", $.getAppid());
        initialValues.put("APPPLATFORM", $.getAppplatform());
        initialValues.put("AID", $.getAid());
        initialValues.put("STATUS", $.getStatus());
        initialValues.put("RANK", $.getRank());
        initialValues.put("APPTYPE", $.getAppType());
        initialValues.put("BADGE", $.getBadge());
        initialValues.put("CACHE", $.getCache());
        initialValues.put("TITLE", $.getTitle());
        initialValues.put("CONTENTS", $.getContents());
        initialValues.put("LABEL", $.getLabel());
        initialValues.put("IMGURL", $.getImgUrl());
        initialValues.put("DESKEY", $.getDeskey());
        initialValues.put("LINKURL", $.getLinkUrl());
        initialValues.put("ITIME", $.getITime());
        initialValues.put("UTIME", $.getUTime());
        return initialValues;
    }

    /**
     * Reads only the row the cursor currently points at; queryAll moves the cursor between calls.
     * getColumnIndex returns -1 for a column the cursor lacks.
     */
    private static MoneyTreeConfig fromCursor(Cursor cursor) {
        MoneyTreeConfig item = new MoneyTreeConfig();

        item.setAppid(cursor.getInt(cursor.getColumnIndex("APPID")));
        item.setAppplatform(cursor.getInt(cursor.getColumnIndex("APPPLATFORM")));
        item.setAid(cursor.getInt(cursor.getColumnIndex("AID")));
        item.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
        item.setRank(cursor.getInt(cursor.getColumnIndex("RANK")));
        item.setAppType(cursor.getInt(cursor.getColumnIndex("APPTYPE")));
        item.setBadge(cursor.getInt(cursor.getColumnIndex("BADGE")));
        item.setCache(cursor.getInt(cursor.getColumnIndex("CACHE")));
        item.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
        item.setContents(cursor.getString(cursor.getColumnIndex("CONTENTS")));
        item.setLabel(cursor.getString(cursor.getColumnIndex("LABEL")));
        item.setImgUrl(cursor.getString(cursor.getColumnIndex("IMGURL")));
        item.setDeskey(cursor.getString(cursor.getColumnIndex("DESKEY")));
        item.setLinkUrl(cursor.getString(cursor.getColumnIndex("LINKURL")));
        item.setITime(cursor.getString(cursor.getColumnIndex("ITIME")));
        item.setUTime(cursor.getString(cursor.getColumnIndex("UTIME")));
        return item;
    }

    /**
     * Empty marker type: subscribers register for it on EventBus.getDefault() and get one instance
     * after every delete and every batch insert.
     */
    public static class DataChangedEvent {
    }
}

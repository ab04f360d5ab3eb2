/*
 * Stores red point states for the main tabs in rows keyed by tab. getTabState reads one tab's
 * state with 0 as the default, and resetTabState sets it back to 0. saveTabStates replaces all
 * rows with a new list by clearing the table and then inserting in one batch.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.torrizo.app.data.db.tables.MainTabRedPointTable;
import com.torrizo.app.data.model.MainTabRedPointInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab状态操作
 *
 */
public class TabStateDao {

    /**
     * 判断某个TAB是否需要显示红点
     */

    public static int getTabState(Context context, int tab) {

        // A null context and a tab with no row both give 0; if several rows share the tab, the
        // first one returned wins.
        if (context == null) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();

        String[] projection = new String[]{"state"};
        String selection = "tab = ? ";
        // The tab number is bound as a string, e.g. 2 becomes "2".
        String[] selectionArgs = new String[]{tab + ""};
        Cursor cursor = resolver.query(MainTabRedPointTable.CONTENT_URI,
                projection, selection, selectionArgs, null);
        int state = 0;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                state = cursor.getInt(cursor
                        .getColumnIndex("state"));
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return state;
    }

    /**
     * Only updates existing rows; if the tab has no row, nothing is inserted and getTabState still
     * returns the default 0.
     */
    public static void resetTabState(Context context, int tab) {
        if (context == null)
            return;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("tab", tab);
        values.put("state", 0);
        String selection = "tab = ? ";
        String[] selactionArgs = new String[]{tab + ""};
        resolver.update(MainTabRedPointTable.CONTENT_URI, values, selection, selactionArgs);
    }

    /**
     * Returns without clearing when the list is null or empty, so existing states survive an empty
     * update.
     */
    public static void saveTabStates(Context context, List<MainTabRedPointInfo> infos) {
        if (context == null || infos == null || infos.isEmpty()) {
            return;
        }
        getAllTabStates(context);

        // The table is cleared before the inserts and outside the batch, so a failed batch leaves
        // no tab states at all.
        clearTabStates(context);
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (MainTabRedPointInfo info : infos) {
            ContentValues values = toContentValues(info);
            ContentProviderOperation.Builder builder = ContentProviderOperation
                    .newInsert(MainTabRedPointTable.CONTENT_URI)
                    .withValues(values);
            operations.add(builder.build());
        }
        try {
            resolver.applyBatch("com.torrizo.app", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    public static void clearTabStates(Context context) {
        if (context == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MainTabRedPointTable.CONTENT_URI, null, null);
    }

    /**
     * Returns null, not an empty list, when the context is null or the table is empty; each row
     * gives a tab index, a state and a time.
     */
    public static List<MainTabRedPointInfo> getAllTabStates(Context context) {
        if (context == null) {
            return null;
        }
        List<MainTabRedPointInfo> infos = null;

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MainTabRedPointTable.CONTENT_URI, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                infos = new ArrayList<MainTabRedPointInfo>();
                do {
                    int tabIndex = cursor.getInt(cursor.getColumnIndex("tab"));
                    int state = cursor.getInt(cursor.getColumnIndex("state"));
                    String time = cursor.getString(cursor.getColumnIndex("time"));
                    MainTabRedPointInfo info = new MainTabRedPointInfo();
                    info.setIndex(tabIndex);
                    info.setState(state);
                    info.setTime(time);
                    infos.add(info);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return infos;
    }

    /**
     * Uses the same column names that getAllTabStates reads back, so a saved info keeps its index,
     * state and time.
     */
    private static ContentValues toContentValues(MainTabRedPointInfo info) {
        ContentValues values = new ContentValues();
        values.put("tab", info.getIndex());
        values.put("state", info.getState());
        values.put("time", info.getTime());
        return values;
    }
}

/*
 * Reads and writes notice rows through the application's ContentResolver, turning cursor rows into
 * Notice objects and Notice objects into ContentValues. The queries return the smallest or largest
 * create_time, or every row ordered by create_time, and each closes its cursor in a finally block.
 * saveNotices first looks up which of the given auto_ids already exist, then builds one batch in
 * which existing ids become updates and new ids become inserts, applied together in a single
 * applyBatch call. fromCursor and toContentValues both list the same thirteen columns, so a column
 * added to NoticeColumns needs a matching line in each.
 */
package com.torrizo.app.msgcenter.model.dao;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.RemoteException;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.msgcenter.model.Notice;

import java.util.ArrayList;
import java.util.List;

public class NoticeDao {
	
	
    
    /**
     * Uses an aggregate projection aliased back to create_time so the value can be found by that
     * column name. Returns 0 when the resolver gives no cursor or the cursor has no first row.
     */
    public static long getMinCreateTime() {
        Cursor cursor = ZhangdanApplication.getInstance().getContentResolver().query(
                NoticeColumns.CONTENT_URI, new String[] {
                        " min(create_time) as create_time"
                }, null, null, null);
        long time = 0;
        try {
            if (null != cursor && cursor.moveToFirst()) {
                time = cursor.getLong(cursor.getColumnIndex("create_time"));
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return time;
    }
    
    /**
     * Works like getMinCreateTime but uses max(); the alias keeps the column lookup below working.
     */
    public static long getMaxCreateTime() {
        Cursor cursor = ZhangdanApplication.getInstance().getContentResolver().query(
                NoticeColumns.CONTENT_URI, new String[] {
                        " max(create_time) as create_time"
                }, null, null, null);
        long time = 0;
        try {
            if (null != cursor && cursor.moveToFirst()) {
                time = cursor.getLong(cursor.getColumnIndex("create_time"));
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return time;
    }
    
    /**
     * Returns every notice sorted by create_time, newest first when desc is true. When nothing
     * matches or the cursor is null it returns an empty list, never null.
     */
    public static List<Notice> queryNotices(boolean desc) {
        List<Notice> notices = new ArrayList<Notice>();
        String orderBy = desc ? (" create_time" + " DESC ") : (" create_time" + " ASC ");
        // The null projection returns all columns, which fromCursor needs because it looks up
        // every column by name.
        Cursor cursor = ZhangdanApplication.getInstance().getContentResolver().query(
                NoticeColumns.CONTENT_URI, null, null, null, orderBy);
        try {
            if (null != cursor && cursor.moveToFirst()) {
                do {
                	Notice notice = fromCursor(cursor);
                    if (null != notice) {
                        notices.add(notice);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return notices;
    }
    
    /**
     * Maps the cursor's current row onto a new Notice; the caller positions the cursor and keeps
     * ownership of it. getColumnIndex returns -1 for a column absent from the projection, so
     * callers must query with all columns.
     */
    private static Notice fromCursor(Cursor cursor) {
    	Notice notice = null;
		if (null != cursor) {
			notice = new Notice();
			String autoId = cursor.getString(cursor.getColumnIndex(NoticeColumns.AUTO_ID));
			String content = cursor.getString(cursor.getColumnIndex(NoticeColumns.CONTENT));
			String title = cursor.getString(cursor.getColumnIndex(NoticeColumns.TITLE));
			// state, is_delete, is_read and type are stored in TEXT columns but read back as
			// numbers, which relies on SQLite converting the text on read.
			int state = cursor.getInt(cursor.getColumnIndex(NoticeColumns.STATE));
			long createTime = cursor.getLong(cursor.getColumnIndex(NoticeColumns.CREATE_TIME));
			long lastUpdateTime = cursor.getLong(cursor.getColumnIndex(NoticeColumns.LAST_TIME));
			int isDelete = cursor.getInt(cursor.getColumnIndex(NoticeColumns.IS_DELETE));
			int isRead = cursor.getInt(cursor.getColumnIndex(NoticeColumns.IS_READ));
			int type = cursor.getInt(cursor.getColumnIndex(NoticeColumns.TYPE));
			long userId = cursor.getLong(cursor.getColumnIndex(NoticeColumns.USER_ID));
			String url = cursor.getString(cursor.getColumnIndex(NoticeColumns.NOTICE_URL));
			String urlType = cursor.getString(cursor.getColumnIndex(NoticeColumns.URL_TYPE));
			String picUrl = cursor.getString(cursor.getColumnIndex(NoticeColumns.PIC_URL));
			
			notice.autoId = autoId;
			notice.content = content;
			notice.title = title;
			notice.state = state;
			notice.createTime = createTime;
			notice.lastModifyTime = lastUpdateTime;
			notice.isDelete = isDelete;
			notice.isRead = isRead;
			notice.type = type;
			notice.userId = userId;
			notice.noticeUrl = url;
			notice.urlType = urlType;
			notice.picUrl = picUrl;
			
		}
		return notice;
	}
    
    
    // Inserts new notices and updates existing ones; returns the number inserted
    public static int saveNotices(Context context,
            List<Notice> notices) {
         int count = 0;
         // Returns 0 without touching the provider for a null context, a null list or an empty
         // list. The empty check also guarantees the IN list built below has at least one element.
         if (null == context || null == notices || notices.isEmpty()) {
             return count;
         }
         ContentResolver cr = ZhangdanApplication.getInstance().getContentResolver();
         ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
         List<String> currentId = new ArrayList<String>(); // 查询已经存在的id
         if (notices.size() > 0) {
             StringBuffer selectionSb = new StringBuffer();
             selectionSb.append(NoticeColumns.AUTO_ID).append(" in(");
         	 // For ids a1 and b2 this builds auto_id in('a1','b2'). sqlEscapeString quotes and
         	 // escapes each id, and String.valueOf turns a null autoId into the text 'null'.
         	 for (Notice notice : notices) {
                 selectionSb.append(DatabaseUtils.sqlEscapeString(String.valueOf(notice.autoId))).append(",");
             }
             selectionSb.deleteCharAt(selectionSb.length() - 1);
             selectionSb.append(")");
         	// Only auto_id is projected because this query just collects the ids already present.
         	Cursor cursor = cr.query(NoticeColumns.CONTENT_URI, new String[] {
        		NoticeColumns.AUTO_ID
        	}, selectionSb.toString(), null, null);
             try {
             	if (null != cursor && cursor.moveToFirst()) {
                     do {
                     	String id = cursor.getString(cursor.getColumnIndex(NoticeColumns.AUTO_ID));
                     	if (!TextUtils.isEmpty(id)) {
                     		currentId.add(id);
                         }
                     } while (cursor.moveToNext());
                 }
             } finally {
             	if (null != cursor) {
                     cursor.close();
                 }
             }
         }
         ContentProviderOperation.Builder builder = null;
         for (Notice notice : notices) {
         	ContentValues values = toContentValues(notice);
             String id = notice.autoId;
             boolean exist = false;
             for (String item : currentId) {
                 if (id.equals(item)) {
                     exist = true;
                     break;
                 }
             }
             if (exist) { // 已经存在，则更新
                 // The update is limited to the row with the same escaped auto_id and rewrites
                 // every column from toContentValues.
                 builder = ContentProviderOperation.newUpdate(NoticeColumns.CONTENT_URI).withValues(values)
                         .withSelection(NoticeColumns.AUTO_ID + " = " + DatabaseUtils.sqlEscapeString(id), null);
             } else {
                 builder = ContentProviderOperation.newInsert(NoticeColumns.CONTENT_URI).withValues(values);
                 // Only inserts are counted, so updates do not change the returned value. An id
                 // that is absent from the table and repeated in the input is counted once per
                 // occurrence.
                 count++;
             }
             operationList.add(builder.build());
         }
         // RemoteException and OperationApplicationException are printed and swallowed, so the
         // returned count is the number of inserts queued, not the number confirmed.
         try {
         	cr.applyBatch("com.torrizo.app", operationList);
         } catch (RemoteException e) {
             e.printStackTrace();
         } catch (OperationApplicationException e) {
             e.printStackTrace();
         }
         return count;
     }
    
    /**
     * Writes all thirteen columns, auto_id included, so an update also rewrites the key with the
     * same value. Numeric fields land in TEXT columns.
     */
    private static ContentValues toContentValues(Notice notice) {
        ContentValues values = new ContentValues();
        values.put(NoticeColumns.AUTO_ID, notice.autoId);
    	values.put(NoticeColumns.CONTENT, notice.content);
    	values.put(NoticeColumns.LAST_TIME, notice.lastModifyTime);
    	values.put(NoticeColumns.TITLE, notice.title);
    	values.put(NoticeColumns.TYPE, notice.type);
        values.put(NoticeColumns.STATE, notice.state);
    	values.put(NoticeColumns.CREATE_TIME, notice.createTime);
        values.put(NoticeColumns.USER_ID, notice.userId);
    	values.put(NoticeColumns.IS_DELETE, notice.isDelete);
        values.put(NoticeColumns.IS_READ, notice.isRead);
        values.put(NoticeColumns.NOTICE_URL, notice.noticeUrl);
    	values.put(NoticeColumns.URL_TYPE, notice.urlType);
    	values.put(NoticeColumns.PIC_URL, notice.picUrl);
    	return values;
    }
    
}

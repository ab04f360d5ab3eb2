/*
 * Deletes every mail bill record row whose email_name equals the given value, through the content
 * resolver; a null context does nothing.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.Context;

import com.torrizo.app.data.db.tables.MailBillRecordTable;

public class EmailNameDao {

	public static void deleteByEmailName(Context context, String emailName){
		if(context == null)
			return;
		ContentResolver resolver = context.getContentResolver();
		resolver.delete(MailBillRecordTable.CONTENT_URI, "email_name = ?", new String[]{emailName});
	}
}

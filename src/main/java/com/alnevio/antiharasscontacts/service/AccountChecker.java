/*
 * Runs on a worker thread and reports two results about the contacts provider to the service's
 * handler as message 6. The first is whether enough imported rows already exist; this check is
 * skipped while any ImportTask is registered in the static runningTasks list. The second is
 * whether a raw contact can be created under the service's account, which is tested by inserting a
 * throwaway raw contact, reading it back and deleting it. Both results travel in one Bundle under
 * the keys status and isallow.
 */
package com.alnevio.antiharasscontacts.service;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;

class AccountChecker implements Runnable {
	final ImportContactsService service;
	
	AccountChecker(ImportContactsService service) {
		this.service = service;
	}
	

	@Override
	public void run() {
		boolean isAllow = false;
		// 0 means no existing import was found, 1 that an import task is running, and 2 that
		// enough tagged rows already exist.
		int status = 0;
		if(ImportContactsService.runningTasks.size() == 0) {
			StringBuffer selectionClause = new StringBuffer();
			selectionClause.append("(");
			String[] selectionArgs = new String[ImportContactsService.KEYWORDS.length];
			for(int i = 0 ; i < ImportContactsService.KEYWORDS.length ; i++)
			{
				String key = ImportContactsService.KEYWORDS[i];
				selectionClause.append(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME).append(" like ? OR ");
				// The zzz markers match the display names that insertContacts writes as zzz + tag
				// + zzz, so only imported names whose tag contains a keyword are counted.
				selectionArgs[i] = "zzz%" + key + "%zzz";
			}
			// Removes the trailing " OR ", so with one keyword the clause becomes (display_name
			// like ?). KEYWORDS must not be empty, because this trim assumes at least one OR was
			// appended.
			selectionClause.delete(selectionClause.length() - 4, selectionClause.length());
			selectionClause.append(")");
			
			Cursor cursor = service.getApplicationContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selectionClause.toString(), selectionArgs, null);

			// A count of 5816 or more matching data rows is treated as an existing import.
			if(cursor != null && cursor.getCount() >= 2 * 2908)
			{
				status = 2;
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		else
		{
			status = 1;
		}
		
		try {
        	String mAccountType = service.account.type;
        	String mAccountName = service.account.name;
        	if (!service.useAccountName) {
        		mAccountType = null;
        		mAccountName = null;
			}
			ContentValues values = new ContentValues();
			values.put(ContactsContract.RawContacts.ACCOUNT_TYPE, mAccountType);
			values.put(ContactsContract.RawContacts.ACCOUNT_NAME, mAccountName);

			// Any failure from here on, including a null Uri, is caught below and leaves isAllow
			// false.
			Uri rawContactUri = service.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
			long rawContactId = ContentUris.parseId(rawContactUri);
			
			Cursor cursor = service.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, ContactsContract.RawContacts._ID + " == " + rawContactId, null, null);
			boolean allowed = cursor != null && cursor.getCount() > 0;
			
			if (cursor != null) {
				cursor.close();
			}
			
			// The probe row is deleted whether or not the read-back found it, so a successful
			// check leaves no contact behind.
			service.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, ContactsContract.RawContacts._ID + " == " + rawContactId, null);
			isAllow = allowed;
		} catch (Exception e) {
		}
		
		Bundle bundle = new Bundle();

		bundle.putInt("status", status);
		bundle.putBoolean("isallow", isAllow);
		
		Message msg = service.handler.obtainMessage(6);
		msg.obj = bundle;
		service.handler.sendMessage(msg);
	}
	
}

package com.alnevio.antiharasscontacts.service;

import android.content.ContentProviderOperation;
import android.database.Cursor;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Removes the contacts an import wrote (named "zzz" + tag + "zzz"). Before an import (isBack false)
 * it clears the way without a word; from the screen or a stop (isBack true) it reports the clearing
 * (message 3) and then the idle state (message 0).
 */
class ImportRunnable implements Runnable {
	final ImportContactsService service;
	final boolean syncInsert;
	final boolean isBack;

	ImportRunnable(ImportContactsService service, boolean syncInsert, boolean isBack) {
		this.service = service;
		this.syncInsert = syncInsert;
		this.isBack = isBack;
	}

	@Override
	public void run() {
		if (isBack) {
			service.handler.sendEmptyMessage(3);
		}

		Set<Long> rawContactIds = new LinkedHashSet<Long>();
		Cursor cursor = null;
		try {
			cursor = service.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
					new String[] { ContactsContract.Data.RAW_CONTACT_ID },
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " like ?", new String[] { "zzz%zzz" }, null);
			while (cursor != null && cursor.moveToNext()) {
				rawContactIds.add(cursor.getLong(0));
			}
		} catch (Exception e) {
			Log.i(ImportContactsService.TAG, "ttt" + e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
		for (Long id : rawContactIds) {
			operationList.add(ContentProviderOperation
					.newDelete(ImportContactsService.asSyncAdapter(ContactsContract.RawContacts.CONTENT_URI))
					.withSelection(ContactsContract.RawContacts._ID + " = ?", new String[] { String.valueOf(id) })
					.build());
			if (operationList.size() >= 80) {
				service.applyBatch(ContactsContract.AUTHORITY, operationList);
			}
		}
		service.applyBatch(ContactsContract.AUTHORITY, operationList);

		if (isBack) {
			Message msg = service.handler.obtainMessage(0);
			msg.obj = false;
			service.handler.sendMessage(msg);
		}
	}
}

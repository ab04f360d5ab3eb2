package com.torrizo.app.data.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * The phone's address book.
 */
public class ContactsDbUtil {

    /** True when the address book holds at least one contact the app may read. */
    public static boolean hasContacts(Context context) {
        Cursor c = null;
        try {
            c = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID}, null, null, null);
            return c != null && c.getCount() > 0;
        } catch (SecurityException e) {
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}

package com.torrizo.app.jsbridge;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.u51.loggerkit.core.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "sendContactList": reads the phone's contacts (name and number) and hands them, with the
 * customer id, to the log uploader, which sends them with the next upload.
 */
class LogUploadThread extends Thread {
    final WebJsBridge jsInterface;
    final int custId;

    LogUploadThread(WebJsBridge jsInterface, int custId) {
        this.jsInterface = jsInterface;
        this.custId = custId;
    }

    @Override
    public void run() {
        if (jsInterface.activity == null) {
            return;
        }
        ContentResolver resolver = jsInterface.activity.getContentResolver();
        JSONArray contacts = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                contacts.put(contact);
            }
        } catch (Exception e) {
            // no permission to read the contacts: nothing is sent
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (contacts.length() == 0) {
            return;
        }
        Logger logger = Logger.getInstance();
        if (logger != null) {
            logger.logEvent("contacts", "contact_list", String.valueOf(custId), System.currentTimeMillis(),
                    0, 0, null, null, 0, 0, contacts.toString());
            logger.uploadLogs();
        }
    }
}

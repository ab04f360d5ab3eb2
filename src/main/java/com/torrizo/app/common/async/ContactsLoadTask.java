package com.torrizo.app.common.async;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.listener.ActionOpenListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the phone's contacts (name and number) into a JSON array for the web page that asked for
 * them. The listener's onAction runs when loading starts, onOpenResult gets 0 and the array, or
 * 1 and "" when nothing could be read.
 */
public class ContactsLoadTask extends CommonAsyncTask<Void, Void, String> {
    private final ActionOpenListener listener;

    public ContactsLoadTask(ActionOpenListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onAction();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        ContentResolver resolver = ZhangdanApplication.getInstance().getContentResolver();
        Cursor cursor = null;
        JSONArray contacts = new JSONArray();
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
        } catch (SecurityException | JSONException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts.length() == 0 ? null : contacts.toString();
    }

    @Override
    protected void deliverResult(String result) {
        if (listener != null) {
            listener.onOpenResult(result == null ? 1 : 0, result == null ? "" : result);
        }
    }
}

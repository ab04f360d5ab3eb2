/*
 * Sets the warn value on every payment money row of a user through the content resolver. It only
 * updates, so a user with no row gets nothing written, and a null context or empty user id returns
 * early.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.torrizo.app.data.db.tables.PaymentMoneyTable;

public class UserWarnDao {

    public static void updateUserWarn(Context context, String userId, int warn) {
        if (context == null || TextUtils.isEmpty(userId))
            return;

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("warn", warn);
        String selection = "user_id = ? ";
        String[] selectionArgs = new String[]{userId};
        resolver.update(PaymentMoneyTable.CONTENT_URI, values, selection, selectionArgs);
    }

}

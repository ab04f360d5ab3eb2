/*
 * Keeps a history of signed-in accounts in the UserHistoryContract table and sorts them for
 * display. loadAccounts turns each row into a NameValueItem whose key is the user name, count the
 * account type and value the password. The find and filter helpers then split that list by whether
 * the name contains @ or whether the type is 1. saveAccount upserts by user name, deleteAccount
 * removes one name and clearPassword blanks every stored password.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torrizo.app.data.db.tables.UserHistoryContract;
import com.torrizo.app.data.model.NameValueItem;

import java.util.ArrayList;
import java.util.List;

public class UserAccountDao {

    /**
     * Returns the first item whose key is non-empty and has no @, or null for a null or empty list
     * or when none match.
     */
    public static NameValueItem findFirstPhoneAccount(List<NameValueItem> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return null;
        } else {
            for (NameValueItem item : accounts) {
                String userName = item.getKey();
                if (!TextUtils.isEmpty(userName) && !userName.contains("@")) {
                    return item;
                }
            }

            return null;
        }
    }

    /**
     * Returns null for a null or empty input but an empty list when nothing matches, so callers
     * must handle both.
     */
    public static List<NameValueItem> filterPhoneAccounts(List<NameValueItem> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return null;
        } else {
            List<NameValueItem> accountsResult = new ArrayList<NameValueItem>();
            for (NameValueItem item : accounts) {
                String userName = item.getKey();
                if (!TextUtils.isEmpty(userName) && !userName.contains("@")) {
                    accountsResult.add(item);
                }
            }

            return accountsResult;
        }
    }

    /**
     * Same rule as the phone lookup with the @ test reversed: any non-empty key that contains @
     * counts.
     */
    public static NameValueItem findFirstEmailAccount(List<NameValueItem> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return null;
        } else {
            for (NameValueItem item : accounts) {
                String userName = item.getKey();
                if (!TextUtils.isEmpty(userName) && userName.contains("@")) {
                    return item;
                }
            }

            return null;
        }
    }

    public static List<NameValueItem> filterEmailAccounts(List<NameValueItem> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return null;
        } else {
            List<NameValueItem> accountsResult = new ArrayList<NameValueItem>();
            for (NameValueItem item : accounts) {
                String userName = item.getKey();
                if (!TextUtils.isEmpty(userName) && userName.contains("@")) {
                    accountsResult.add(item);
                }
            }

            return accountsResult;
        }
    }

    /**
     * count holds the type column from loadAccounts, and only type 1 matches; the key must still
     * be non-empty.
     */
    public static NameValueItem findFirstVerifiedAccount(List<NameValueItem> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return null;
        } else {
            for (NameValueItem item : accounts) {
                String userName = item.getKey();
                if (!TextUtils.isEmpty(userName) && item.getCount() == 1) {
                    return item;
                }
            }

            return null;
        }
    }

    /**
     * As in filterPhoneAccounts, a null input gives null and no match gives an empty list.
     */
    public static List<NameValueItem> filterVerifiedAccounts(List<NameValueItem> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return null;
        } else {
            List<NameValueItem> accountsResult = new ArrayList<NameValueItem>();
            for (NameValueItem item : accounts) {
                String userName = item.getKey();
                if (!TextUtils.isEmpty(userName) && item.getCount() == 1) {
                    accountsResult.add(item);
                }
            }

            return accountsResult;
        }
    }

    public static void deleteAccount(Context context, String userName) {
        ContentResolver cr = context.getContentResolver();
        String whereClause = "user_name = ? ";
        String[] selectionArgs = {userName};
        // Removes every row with exactly this user name; the name is bound rather than
        // concatenated.
        cr.delete(UserHistoryContract.contentUri, whereClause, selectionArgs);
    }

    public static void clearPassword(Context context) {
        ContentResolver cr = context.getContentResolver();
        ContentValues value = new ContentValues();
        // The update has no selection, so every stored account loses its password, and
        // loadAccounts then leaves their value unset.
        value.put("pwd", "");
        cr.update(UserHistoryContract.contentUri, value, null, null);
    }

    public static void saveAccount(Context context, String userName, String password, int accountType) {
        ContentResolver cr = context.getContentResolver();

        ContentValues value = new ContentValues();
        value.put("pwd", password);
        value.put("user_name", userName);
        value.put("type", accountType);

        Cursor cursor = null;
        boolean isExist = false;
        // The existence check and the write are separate resolver calls, so the choice between
        // update and insert rests on this query alone.
        try {
            cursor = cr.query(UserHistoryContract.contentUri, new String[]{"_id"},
                    "user_name = ?", new String[]{userName}, null);
            if (cursor != null && cursor.moveToFirst()) {
                isExist = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (isExist) {
            // An existing name gets its password and type overwritten, on every row with that
            // name.
            cr.update(UserHistoryContract.contentUri, value, "user_name = ?",
                    new String[]{userName});
        } else {
            cr.insert(UserHistoryContract.contentUri, value);
        }
    }

    public static List<NameValueItem> loadAccounts(Context context) {
        List<NameValueItem> accounts = new ArrayList<NameValueItem>();
        // Rows come back in the provider's default order because no sort order is given.
        Cursor cursor = context.getContentResolver().query(UserHistoryContract.contentUri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String userName = cursor.getString(cursor.getColumnIndex("user_name"));
                        String pwd = cursor.getString(cursor.getColumnIndex("pwd"));
                        int type = cursor.getInt(cursor.getColumnIndex("type"));

                        NameValueItem item = new NameValueItem();
                        item.setKey(userName);
                        item.setCount(type);

                        // A null or empty password leaves the item's value at whatever
                        // NameValueItem holds by default.
                        if (!TextUtils.isEmpty(pwd)) {
                            item.setValue(pwd);
                        }

                        accounts.add(item);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // An exception stops the loop, and the accounts read so far are still returned.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return accounts;
    }
}

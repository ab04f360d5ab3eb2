/*
 * Stores, per user, a comma-joined list of popup keys in ShareStore under "no_more_show_keys_"
 * plus the user id. addKey appends to that string, and getKeys splits it back into a set, which
 * PopupManager uses to skip popups.
 */
package com.torrizo.app.fortune.homepage.model;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.ShareStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Popup config related.
 * 
 * Popup uses no more show keys to prevent from showing twice and more.
 * 
 * 
 */
public class NoMoreShowKeys {

    /**
     * Returns null, not an empty set, when there is no user id, nothing is stored, or the string
     * holds only separators. Otherwise it returns the non-empty parts, so "a,,b" gives {a, b}.
     */
    public static Set<String> getKeys() {
        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        String userId = null;
        if( null != user ){
             userId = user.getUserId();
        }
        Set<String> keys = null;
        if (!TextUtils.isEmpty(userId)) {
            String keyString = ShareStore.getValue("no_more_show_keys_" + userId, null);
            if (!TextUtils.isEmpty(keyString)) {
                String[] keyArray = keyString.split(",");
                if (keyArray != null && keyArray.length > 0) {
                    keys = new HashSet<String>();
                    for (String k : keyArray) {
                        if (!TextUtils.isEmpty(k)) {
                            keys.add(k);
                        }
                    }
                }
            }
        }
        return keys;
    }

    public static void addKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        String userId = null ;
        if( null != user ){
            userId = user.getUserId();
        }
        if (!TextUtils.isEmpty(userId)) {
            String storeKey = "no_more_show_keys_" + userId;
            String keys = ShareStore.getValue(storeKey, "");
            if (!TextUtils.isEmpty(keys)) {
                // Keys are appended even if already present, and getKeys collapses the repeats, so
                // "a,b,a" reads back as {a, b}. A key that itself contains a comma reads back as
                // separate parts.
                keys = keys + "," + key;
            } else {
                keys = key;
            }
            ShareStore.saveValue(storeKey, keys);
        }
    }
}

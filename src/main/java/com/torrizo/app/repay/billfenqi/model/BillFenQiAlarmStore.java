/*
 * Stores a set of non-negative integer alarm ids as one comma-joined string under a single key in
 * a named preferences store, and rebuilds the set from that string. saveAlarmIds overwrites the
 * whole stored value, clearIds removes the key, and loadAlarmIds parses it back. The stored string
 * is the only state these methods share, so a caller that wants to add one id must load, modify
 * and save the full set.
 */
package com.torrizo.app.repay.billfenqi.model;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户本地存储的分期提醒信息
 */
public class BillFenQiAlarmStore {
    /**
     * Preferences store name; the same name is passed to every read, write and removal below.
     */
    public static String storeName = "bill_fenqi";

    private static String idsKey = "bill_fenqi_alarm_ids";

    private static String separator = ",";

    private static void saveRawIds(String rawIds) {
        PrefsHelper.putString(ZhangdanApplication.getInstance(), storeName, idsKey, rawIds);
    }

    public static void clearIds() {
        PrefsHelper.removeKey(ZhangdanApplication.getInstance(), storeName, idsKey);
    }

    /**
     * The join order follows the set's iteration order, so a HashSet {5, 12} may be saved as
     * "5,12" or "12,5". A null or empty set saves an empty string rather than removing the key.
     */
    public static void saveAlarmIds(Set<Integer> list) {
        StringBuilder sb = new StringBuilder("");
        if (list != null && list.size() > 0) {
            int size = list.size();
            int i = 0;
            for (Integer ubid : list) {
                sb.append(ubid.toString());
                // The separator goes only between items, so no trailing comma is written. For
                // example, three ids produce two commas.
                if (i < size - 1) {
                    sb.append(separator);
                }
                i++;
            }
        }
        saveRawIds(sb.toString());
    }

    private static String loadRawIds() {
        return PrefsHelper.getString(ZhangdanApplication.getInstance(), storeName, idsKey, "");
    }

    /**
     * Empty, non-numeric and negative tokens are dropped, because a failed parse leaves id at -1.
     * For example, "5,,x,-1,12" loads as {5, 12}. A missing key yields an empty set, never null.
     */
    public static Set<Integer> loadAlarmIds() {
        Set<Integer> ids = new HashSet<Integer>();
        String rawIds = loadRawIds();
        if (!TextUtils.isEmpty(rawIds)) {
            String[] strIds = rawIds.split(separator);
            if (strIds != null && strIds.length != 0) {
                for (String str : strIds) {
                    if (!TextUtils.isEmpty(str)) {
                        int id = -1;
                        try {
                            id = Integer.parseInt(str);
                        } catch (Exception e) {
                        }
                        if (id >= 0) {
                            ids.add(id);
                        }
                    }
                }
            }
        }
        return ids;
    }
}

/*
 * Reads and writes values in the private "common_log" SharedPreferences: a log id, a server-time
 * offset, a random UUID and an active time. Each save uses commit, which writes to disk before
 * returning. syncDeltaTime fetches server time through TimeApi and stores the difference from
 * local time, using parseTimeMillis to turn the server string into milliseconds.
 */
package com.u51.loggerkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.u51.loggerkit.core.Config;
import com.u51.loggerkit.network.TimeApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class PrefsStore {

    public static long getLogId(Context paramContext) {
        return paramContext.getSharedPreferences("common_log", 0).getLong("key_log_id", 0L);
    }

    public static void saveLogId(Context paramContext, long logId) {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("common_log", 0).edit();
        localEditor.putLong("key_log_id", logId).commit();
    }

    public static long getDeltaTime(Context paramContext) {
        return paramContext.getSharedPreferences("common_log", 0).getLong("key_delta_time", 0L);
    }

    public static void syncDeltaTime(Context paramContext) {
        if (paramContext != null) {
            String str = TimeApi.fetchServerTime(Config.appKey, Config.timeUrl);
            // The offset is local minus server time in whole seconds, e.g. local 5,060,000 ms and
            // server 5,000,000 ms give 60, and integer division drops any remainder. An empty or
            // unparseable reply parses as the current time, so the offset comes out near 0.
            long delta = (System.currentTimeMillis() - parseTimeMillis(str)) / 1000;
            SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("common_log", 0).edit();
            localEditor.putLong("key_delta_time", delta).commit();

        }
    }

    public static long parseTimeMillis(String source) {
        long resultCal = 0;
        if (TextUtils.isEmpty(source)) {
            resultCal = System.currentTimeMillis();
        } else {
            // Parsed in the device's default time zone; the string must begin with the "yyyy-MM-dd
            // HH:mm:ss" layout.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = formatter.parse(source);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                resultCal = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                resultCal = System.currentTimeMillis();
            }
        }
        return resultCal;
    }

    public static String getRandomUuid(Context paramContext) {
        // When nothing is stored, every call returns a fresh UUID that is not saved; only
        // saveRandomUuid keeps one.
        return paramContext.getSharedPreferences("common_log", 0).getString("random_uuid", UUID.randomUUID().toString());
    }

    public static void saveRandomUuid(Context paramContext, String uuid) {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("common_log", 0).edit();
        localEditor.putString("random_uuid", uuid).commit();
    }

    public static long getActiveTime(Context paramContext) {
        return paramContext.getSharedPreferences("common_log", 0).getLong("active_time", 0L);
    }

    public static void saveActiveTime(Context paramContext, long activeTime) {
        SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("common_log", 0).edit();
        localEditor.putLong("active_time", activeTime).commit();
    }
}

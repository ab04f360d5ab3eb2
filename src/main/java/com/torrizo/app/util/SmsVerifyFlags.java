/*
 * Keeps SMS code countdown values per key in a static map that lasts as long as the process. It
 * also works out how many seconds of a countdown remain. parseVerifyFlag reads the first value as
 * the countdown length in seconds and the second as the send time in milliseconds.
 */
package com.torrizo.app.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SmsVerifyFlags {
    private static Map<String, String[]> verifyFlags = new HashMap<String, String[]>();
    
    public static void setVerifyFlag(String key, String... flag) {
        // Fewer than two values are ignored, and an existing key is replaced.
        if (flag != null && flag.length > 1) {  
            if (verifyFlags == null) {
                verifyFlags = new HashMap<String, String[]>();
            }
            verifyFlags.put(key, flag);
            Log.d("SmsVerifyUtil", "map setVerifyFlag " + verifyFlags.size());
        }
    }
    
    /**
     * Returns null for an unknown key; otherwise it returns the stored array itself.
     */
    public static String[] getVerifyFlag(String key) {
        String[] flags = null;
        if (verifyFlags != null && verifyFlags.size() != 0 && verifyFlags.containsKey(key)) {
            Log.d("SmsVerifyUtil", "map getVerifyFlag " + verifyFlags.size());
            flags = verifyFlags.get(key);
        }
        return flags;
    }
    
    public static int parseVerifyFlag(String... flag) {
        int seconds = 0;
        long time = 0;
        if (flag != null && flag.length != 0) {
            String timeStr = flag[0];
            String codeTimeStr = flag[1];
            long currentTimeMillis = System.currentTimeMillis();
            long codeTimeSeconds = 0;
            try {
                codeTimeSeconds = Long.parseLong(codeTimeStr) / 1000;
                time = Long.parseLong(timeStr);
                Log.d("SmsVerifyUtil", "map parseVerifyFlag parseLong ok!");
                Log.d("SmsVerifyUtil", "map parseVerifyFlag timeFlag " + codeTimeSeconds);
                Log.d("SmsVerifyUtil", "map parseVerifyFlag current " + currentTimeMillis / 1000);
                Log.d("SmsVerifyUtil", "map parseVerifyFlag second " + time);
                Log.d("SmsVerifyUtil", "map parseVerifyFlag result " + (currentTimeMillis / 1000 - codeTimeSeconds));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Remaining time is the length minus the seconds since sending, floored at 0. For
            // {"60", "1000000"} at 1030000 ms this gives 60 - (1030 - 1000) = 30. If either value
            // fails to parse, the length stays 0 and the result is 0.
            seconds = time > (currentTimeMillis / 1000 - codeTimeSeconds) ? (int)(time - (currentTimeMillis / 1000 - codeTimeSeconds)) : 0;
        }
        return seconds;
    }
}

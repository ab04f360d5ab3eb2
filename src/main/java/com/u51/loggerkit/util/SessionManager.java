/*
 * Keeps a session id in Config.appId and starts a new one when none exists or when more than
 * sessionTimeout milliseconds have passed since Config.lastActiveTime. Both values are saved
 * through PrefsStore.
 */
package com.u51.loggerkit.util;

import android.content.Context;
import android.text.TextUtils;

import com.u51.loggerkit.core.Config;

import java.util.UUID;

public class SessionManager {

    /**
     * 1,800,000 ms is 30 minutes.
     */
    public static long sessionTimeout = 1800000L;

    public static void refreshSession(Context paramContext) {
        Config.appId = getSessionId(paramContext);
        Config.lastActiveTime = getLastActiveTime(paramContext);
        long active = System.currentTimeMillis();
        // Within the timeout nothing is written, so the active time stays at session start and a
        // new session begins once 30 minutes from that start have passed. On first run the stored
        // time is 0, so the gap exceeds the timeout and a session is created.
        if (TextUtils.isEmpty(Config.appId) || (active - Config.lastActiveTime > sessionTimeout)) {
            Config.lastActiveTime = active;
            PrefsStore.saveActiveTime(paramContext, active);
            Config.appId = UUID.randomUUID().toString();
            PrefsStore.saveRandomUuid(paramContext, Config.appId);
        }
    }

    private static long getLastActiveTime(Context paramContext) {
        return Config.lastActiveTime <= 0L ? PrefsStore.getActiveTime(paramContext) : Config.lastActiveTime;
    }

    private static String getSessionId(Context paramContext) {
        return TextUtils.isEmpty(Config.appId) ? PrefsStore.getRandomUuid(paramContext) : Config.appId;
    }
}

package com.torrizo.app.common.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Starts a service without letting a refusal (the system's limits on background starts, a missing
 * service) crash the caller; a refusal is logged.
 */
public class ServiceStarter {

    public static void startServiceSafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
            Log.w("ServiceStarter", "service not started: " + intent, e);
        }
    }
}

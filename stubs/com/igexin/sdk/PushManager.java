/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served): there is no push service to reach, so
 * nothing is started or stopped.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void stopService(Context context) {
    }
}

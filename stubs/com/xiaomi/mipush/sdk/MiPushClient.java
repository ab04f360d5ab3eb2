/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served): there is no push service to
 * register with.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}

/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi, not served), under the names its
 * callers use. WeChat counts as not installed: checks answer false and nothing is sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** The API factory. */
public class i {

    public static d_2 a(Context context, String appId) {
        return a(context, appId, false);
    }

    public static d_2 a(Context context, String appId, boolean checkSignature) {
        return new d_2();
    }
}

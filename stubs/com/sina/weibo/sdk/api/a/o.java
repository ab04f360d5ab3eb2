/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.api.a;

import android.content.Context;

/** The share API factory. */
public class o {

    public static g a(Context context, String appKey) {
        return new g();
    }
}

/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.a;

import android.content.Context;

/** The app's authorization info: app key, redirect URL, scope. */
public class b_2 {

    public b_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}

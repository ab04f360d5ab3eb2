/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served), under the names its callers use. QQ
 * counts as not installed and there is no network: nothing is logged in or shared, no listener is called.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** The API handle. */
public class c_2 {

    public static c_2 a(String appId, Context context) {
        return new c_2();
    }

    /** Logs in with the given scope. */
    public int a(Activity activity, String scope, b_2 listener) {
        return -1;
    }

    /** Shares to a QQ chat. */
    public void a(Activity activity, Bundle params, b_2 listener) {
    }

    /** Shares to QZone. */
    public void b(Activity activity, Bundle params, b_2 listener) {
    }

    /** The access token of the login; none. */
    public String c() {
        return null;
    }

    /** Hands a result of the QQ screens on. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Logs out. */
    public void a(Context context) {
    }

    /** Releases what the API holds. */
    public void a() {
    }
}

/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.api.a;

import android.content.Intent;

/** The share API handle. */
public class g {

    /** Registers the app key with Weibo. */
    public boolean b() {
        return false;
    }

    /** Checks that Weibo is installed (and offers the download when asked). */
    public boolean a(boolean offerDownload) {
        return false;
    }

    /** Whether the installed Weibo supports the API. */
    public boolean a() {
        return false;
    }

    /** Registers the listener of the download offer. */
    public void a(e listener) {
    }

    /** Sends a share request. */
    public boolean a(i request) {
        return false;
    }

    /** Hands a response intent of Weibo to the handler; none comes from Weibo here. */
    public boolean a(Intent intent, f.a_2 handler) {
        return false;
    }
}

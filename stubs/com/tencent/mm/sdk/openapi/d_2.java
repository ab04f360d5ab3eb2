/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi, not served), under the names its
 * callers use. WeChat counts as not installed: checks answer false and nothing is sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/** The API handle. */
public class d_2 {

    /** Registers the app id with WeChat. */
    public boolean a(String appId) {
        return false;
    }

    /** Whether WeChat is installed. */
    public boolean a() {
        return false;
    }

    /** Whether the installed WeChat supports the API. */
    public boolean b() {
        return false;
    }

    /** Opens WeChat. */
    public boolean c() {
        return false;
    }

    /** Sends a request to WeChat. */
    public boolean a(a_2 request) {
        return false;
    }

    /** Hands an intent from WeChat to the handler; none comes from WeChat here. */
    public boolean a(Intent intent, e handler) {
        return false;
    }
}

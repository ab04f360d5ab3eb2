/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.a.c_2;

/** The single-sign-on handler. */
public class a_2 {

    public a_2(Activity activity, b_2 authInfo) {
    }

    /** Authorizes through the Weibo app, which is not installed. */
    public void a(c_2 listener) {
    }

    /** Hands a result of the authorization screen on. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}

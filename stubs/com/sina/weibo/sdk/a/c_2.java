/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

/** The authorization listener: complete, error, cancel. */
public interface c_2 {

    void a(Bundle values);

    void a(com.sina.weibo.sdk.b.c_2 exception);

    void a();
}

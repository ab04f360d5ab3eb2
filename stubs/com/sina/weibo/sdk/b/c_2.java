/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.b;

/** An error of the SDK. */
public class c_2 extends RuntimeException {

    public c_2(String message) {
        super(message);
    }
}

/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.api.h;

/** A share request: a transaction, b package name, c the message. */
public class i {

    public String a;

    public String b;

    public h c;
}

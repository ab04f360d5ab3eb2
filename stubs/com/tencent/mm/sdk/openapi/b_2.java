/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi, not served), under the names its
 * callers use. WeChat counts as not installed: checks answer false and nothing is sent.
 */
package com.tencent.mm.sdk.openapi;

/** A response: a is the error code (0 success, -2 cancelled, -4 denied), c the transaction. */
public abstract class b_2 {

    public int a;

    public String c;
}

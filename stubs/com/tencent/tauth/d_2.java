/*
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served), under the names its callers use. QQ
 * counts as not installed and there is no network: nothing is logged in or shared, no listener is called.
 */
package com.tencent.tauth;

/** A UI error; b is its message. */
public class d_2 {

    public String b;
}

/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi, not served), under the names its
 * callers use. WeChat counts as not installed: checks answer false and nothing is sent.
 */
package com.tencent.mm.sdk.openapi;

/** The send-message request. */
public class g {

    /** a transaction, b the message, c the scene (0 chat, 1 friends feed). */
    public static class a_2 extends com.tencent.mm.sdk.openapi.a_2 {

        public WXMediaMessage b;

        public int c;
    }
}

/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi, not served), under the names its
 * callers use. WeChat counts as not installed: checks answer false and nothing is sent.
 */
package com.tencent.mm.sdk.openapi;

/** The login (auth) request and response. */
public class f {

    /** The request: a transaction, b scope, c state. */
    public static class a_2 extends com.tencent.mm.sdk.openapi.a_2 {

        public String b;

        public String c;
    }

    /** The response: e the code (token), g the state. */
    public static class b_2 extends com.tencent.mm.sdk.openapi.b_2 {

        public String e;

        public String g;
    }
}

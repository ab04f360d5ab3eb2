/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.api.a;

/** The handlers of Weibo's answers. */
public class f {

    /** Receives the response to a share request. */
    public interface a_2 {

        void a(d_2 response);
    }
}

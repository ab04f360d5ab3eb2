/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi, not served), under the names its
 * callers use. WeChat counts as not installed: checks answer false and nothing is sent.
 */
package com.tencent.mm.sdk.openapi;

/** The event handler: a request from WeChat, or the response to a request sent. */
public interface e {

    void a(a_2 request);

    void a(b_2 response);
}

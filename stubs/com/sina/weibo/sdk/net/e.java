/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** The listener of an open-API request. */
public interface e {

    void a(String response);

    void a(ByteArrayOutputStream response);

    void a(IOException e);

    void a(com.sina.weibo.sdk.b.c_2 e);
}

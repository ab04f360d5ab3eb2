/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.api;

/** A message of several parts: a text, b image. */
public class h {

    public TextObject a;

    public ImageObject b;
}

/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.c;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.e;

/** The users open API. */
public class d_2 {

    public d_2(Oauth2AccessToken accessToken) {
    }

    /** Fetches the user's profile; there is no network. */
    public void a(e listener) {
    }
}

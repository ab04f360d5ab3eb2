/*
 * Tests whether an HTTP status code is in the 2xx range, so 200 through 299 pass and 300 fails.
 */
package com.alnevio.android.netkit;

public class HttpStatus {
    public static boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }
}

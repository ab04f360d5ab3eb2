/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served), under the names its callers use. Weibo
 * counts as not installed and there is no network: nothing is authorized, shared or fetched.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

/** The image part. */
public class ImageObject {

    public Bitmap image;

    /** Sets the image. */
    public void a(Bitmap bitmap) {
        image = bitmap;
    }
}

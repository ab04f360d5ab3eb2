/*
 * Stand-in for the in-house image loader (not served), under the names its
 * callers use (com.f.a.a.*). The loading is handed on to Universal Image Loader; loaded pictures are
 * kept in the loader's memory cache.
 */
package com.f.a.a.b;

import android.graphics.Bitmap;

/** The image cache: a(url, width, height) gets a picture (null when absent), a(url, bitmap) keeps one. */
public interface a_2 {

    Bitmap a(String url, int width, int height);

    void a(String url, Bitmap bitmap);
}

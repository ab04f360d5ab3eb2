/*
 * Stand-in for the in-house image loader (not served), under the names its
 * callers use (com.f.a.a.*). The loading is handed on to Universal Image Loader; loaded pictures are
 * kept in the loader's memory cache.
 */
package com.f.a.a.f;

import android.content.Context;

/** The display options: the placeholder shown while a picture loads or when it fails, and whether the
 * picture goes through the memory cache (it does unless set otherwise). */
public class b_2 {

    final int placeholderResId;

    boolean cacheable = true;

    private b_2(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public static b_2 a(Context context, int placeholderResId) {
        return new b_2(placeholderResId);
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    /** The request of a url with these options, to be set as an ImageView's tag. */
    public a_2 a(String url, Context context) {
        return new a_2(url, placeholderResId, cacheable);
    }

    /** A request: the url, the placeholder and whether the memory cache keeps the picture. */
    public static class a_2 {

        public final String url;

        public final int placeholderResId;

        public final boolean cacheable;

        a_2(String url, int placeholderResId, boolean cacheable) {
            this.url = url;
            this.placeholderResId = placeholderResId;
            this.cacheable = cacheable;
        }
    }
}

/*
 * Stand-in for the in-house image loader (family F2 of libraries.md, not served), under the names its
 * callers use (com.f.a.a.*). The loading is handed on to Universal Image Loader; loaded pictures are
 * kept in the loader's memory cache.
 */
package com.f.a.a.f;

import android.content.Context;

/** The display options: the placeholder shown while a picture loads or when it fails. */
public class b_2 {

    final int placeholderResId;

    private b_2(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    public static b_2 a(Context context, int placeholderResId) {
        return new b_2(placeholderResId);
    }

    /** The request of a url with these options, to be set as an ImageView's tag. */
    public a_2 a(String url, Context context) {
        return new a_2(url, placeholderResId);
    }

    /** A request: the url and the placeholder. */
    public static class a_2 {

        public final String url;

        public final int placeholderResId;

        a_2(String url, int placeholderResId) {
            this.url = url;
            this.placeholderResId = placeholderResId;
        }
    }
}

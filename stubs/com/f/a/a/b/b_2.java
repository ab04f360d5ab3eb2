/*
 * Stand-in for the in-house image loader (not served), under the names its
 * callers use (com.f.a.a.*). The loading is handed on to Universal Image Loader; loaded pictures are
 * kept in the loader's memory cache.
 */
package com.f.a.a.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/** The memory cache: an eighth of the heap, counted in bytes. */
public class b_2 implements a_2 {

    private final LruCache<String, Bitmap> cache;

    public b_2(Context context) {
        int size = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    @Override
    public Bitmap a(String url, int width, int height) {
        return url == null ? null : cache.get(url);
    }

    @Override
    public void a(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }
}

/*
 * Stand-in for the in-house image loader (not served), under the names its
 * callers use (com.f.a.a.*). The loading is handed on to Universal Image Loader; loaded pictures are
 * kept in the loader's memory cache.
 */
package com.f.a.a;

/** The loader's configuration: its image cache. */
public class b_2 {

    final com.f.a.a.b.a_2 imageCache;

    private b_2(com.f.a.a.b.a_2 imageCache) {
        this.imageCache = imageCache;
    }

    /** The builder: a(cache) sets the cache, a(context) builds. */
    public static class a_2 {

        private com.f.a.a.b.a_2 imageCache;

        public a_2 a(com.f.a.a.b.a_2 imageCache) {
            this.imageCache = imageCache;
            return this;
        }

        public b_2 a(android.content.Context context) {
            return new b_2(imageCache != null ? imageCache : new com.f.a.a.b.b_2(context));
        }
    }
}

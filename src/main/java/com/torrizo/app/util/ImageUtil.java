package com.torrizo.app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.e.a.b.c_2;
import com.e.a.b.d_2;
import com.e.a.c.a_2;
import com.e.a.c.e;

import java.io.File;

public class ImageUtil {
    /**
     * One shared options object is used for every call to display, so any change to it applies to
     * all images loaded here.
     */
    private static c_2 displayOptions = new c_2.a_2().b(null).a((Drawable) null).a(true).b(true).a();

    public static void display(String url, ImageView iv) {
        d_2.a().a(url, iv, displayOptions);
    }

    /**
     * Removes the url from both caches twice: once through the helpers below, then again through
     * the e.a and a_2.a calls.
     */
    public static void clearCache(String url) {
        deleteDiskCache(url);
        removeFromMemoryCache(url);
        e.a(url, d_2.a().b());
        a_2.a(url, d_2.a().c());
    }

    public static void deleteDiskCache(String uri) {
        // Looks up the disk cache file for this uri. A null result or a missing file leaves
        // nothing to delete, and the return value of delete is ignored.
        File file = d_2.a().c().a(uri);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void removeFromMemoryCache(String uri) {
        Bitmap bmp = d_2.a().b().a(uri);
        if (bmp != null) {
            // The bitmap is recycled but stays in the memory cache. Any ImageView still showing it
            // must not draw it afterwards.
            bmp.recycle();
        }
    }
}

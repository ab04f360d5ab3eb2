package com.torrizo.app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class ImageUtil {
    /**
     * One shared options object is used for every call to display, so any change to it applies to
     * all images loaded here.
     */
    private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(null).showImageOnFail((Drawable) null).cacheInMemory(true).cacheOnDisk(true).build();

    public static void display(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv, displayOptions);
    }

    /**
     * Removes the url from both caches twice: once through the helpers below, then again through
     * the MemoryCacheUtils and DiskCacheUtils calls.
     */
    public static void clearCache(String url) {
        deleteDiskCache(url);
        removeFromMemoryCache(url);
        MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
    }

    public static void deleteDiskCache(String uri) {
        // Looks up the disk cache file for this uri. A null result or a missing file leaves
        // nothing to delete, and the return value of delete is ignored.
        File file = ImageLoader.getInstance().getDiskCache().get(uri);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void removeFromMemoryCache(String uri) {
        Bitmap bmp = ImageLoader.getInstance().getMemoryCache().get(uri);
        if (bmp != null) {
            // The bitmap is removed from the memory cache but not recycled, since an ImageView may
            // still be showing it.
            ImageLoader.getInstance().getMemoryCache().remove(uri);
        }
    }
}

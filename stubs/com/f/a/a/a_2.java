/*
 * Stand-in for the in-house image loader (not served), under the names its
 * callers use (com.f.a.a.*). The loading is handed on to Universal Image Loader; loaded pictures are
 * kept in the loader's memory cache.
 */
package com.f.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The loader: a() its display handler, b() its image cache. */
public class a_2 {

    private final b_2 config;

    private final a_3 handler = new a_3();

    public a_2(Context context, b_2 config) {
        this.config = config;
    }

    public a_3 a() {
        return handler;
    }

    public com.f.a.a.b.a_2 b() {
        return config.imageCache;
    }

    /** The display handler: a(view) shows the picture of the request in the view's tag. */
    public class a_3 {

        public void a(ImageView view) {
            Object tag = view.getTag();
            if (!(tag instanceof com.f.a.a.f.b_2.a_2)) {
                return;
            }
            final com.f.a.a.f.b_2.a_2 request = (com.f.a.a.f.b_2.a_2) tag;
            Bitmap cached = request.cacheable ? config.imageCache.a(request.url, 0, 0) : null;
            if (cached != null) {
                view.setImageBitmap(cached);
                return;
            }
            if (request.placeholderResId != 0) {
                view.setImageResource(request.placeholderResId);
            }
            if (request.url == null || !ImageLoader.getInstance().isInited()) {
                return;
            }
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(request.placeholderResId)
                    .showImageOnFail(request.placeholderResId)
                    .showImageForEmptyUri(request.placeholderResId)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(request.url, view, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
                    if (request.cacheable) {
                        config.imageCache.a(request.url, loadedImage);
                    }
                }
            });
        }
    }
}

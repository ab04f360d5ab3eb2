package com.torrizo.app.common.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.image.ImageDownloader;

/**
 * Loads a bitmap from a URL off the main thread and hands it to the callback on the main thread.
 * When the URL is empty or the download fails, the bitmap of the fallback drawable is handed on.
 */
public class BitmapLoader {

    public interface BitmapCallback {
        void onLoaded(Bitmap bitmap);
    }

    public static void loadBitmap(final int fallbackRes, final String url, final BitmapCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(url)) {
                    bitmap = ImageDownloader.downloadBitmap(null, url);
                }
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(ZhangdanApplication.getInstance().getResources(), fallbackRes);
                }
                final Bitmap result = bitmap;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(result);
                        }
                    });
                }
            }
        }).start();
    }
}

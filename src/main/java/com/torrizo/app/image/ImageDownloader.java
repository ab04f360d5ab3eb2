package com.torrizo.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads images over HTTP into files or bitmaps, and small bitmap helpers for sharing.
 */
public class ImageDownloader {
    private static final String TAG = "ImageDownloader";

    /**
     * Saves the URL's content into file; the file, or null when the download failed.
     */
    public static File download(String url, File file) {
        if (TextUtils.isEmpty(url) || file == null) {
            return null;
        }
        HttpURLConnection conn = null;
        File temp = new File(file.getPath() + ".part");
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (file.exists()) {
                file.delete();
            }
            return temp.renameTo(file) ? file : null;
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + url, e);
            temp.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Saves the URL's content into file and decodes it; with useCache an existing file is decoded
     * without a new download.
     */
    public static Bitmap download(String url, File file, boolean useCache) {
        if (file == null) {
            return null;
        }
        if (!(useCache && file.exists() && file.length() > 0)) {
            file = download(url, file);
        }
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * The bitmap at url, kept in the storage's cache file for that url when a storage is given.
     */
    public static Bitmap downloadBitmap(FileStorage storage, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file;
        if (storage != null) {
            file = storage.getCacheFile(url);
        } else {
            try {
                file = File.createTempFile("img", null);
            } catch (Exception e) {
                return null;
            }
        }
        Bitmap bitmap = download(url, file, false);
        if (storage == null) {
            file.delete();
        }
        return bitmap;
    }

    /**
     * Downloads the image into file; its path, or null when that failed or it is no image.
     */
    public static String downloadBmpAndSaveToFile(String url, File file) {
        Bitmap bitmap = download(url, file, false);
        if (bitmap == null) {
            return null;
        }
        bitmap.recycle();
        return file.getPath();
    }

    /**
     * PNG bytes of the bitmap, which is recycled afterwards when recycle is set.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * A copy of the bitmap under a box blur of the given radius (in pixels).
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        boxBlur(pixels, out, w, h, radius, true);
        boxBlur(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}

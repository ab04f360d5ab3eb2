/*
 * Resolves where the app keeps files, using external storage when it is mounted and the context
 * cache directory when it is not. Static helpers build paths under an app folder on external
 * storage for user subfolders, splash images and other images, naming cached files by the hash
 * code of their name or URL. Other helpers place a device-id file and a channel file in an
 * "Android" folder. An instance fixes one directory at construction, which getCacheFile,
 * clearCache and prepare then share. The helpers return File paths without creating the files; on
 * the external branch they create the parent directories.
 */
package com.torrizo.app.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

public class FileStorage {

    // 注意，所有的目录最后都不要加“/”
    private File dir;

    /**
     * Yields "<external>/Android/DeviceId" or "<cache>/DeviceId". Only the parent directory is
     * created; the DeviceId path itself is not created.
     */
    public static File getDeviceIdFile(Context ctx) {
        boolean available = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File dir = null;
        if (available) {
            File root = Environment.getExternalStorageDirectory();
            dir = new File(root, "Android");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dir = new File(dir, "DeviceId");
        } else {
            dir = ctx.getCacheDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dir = new File(dir, "DeviceId");
        }
        return dir;
    }

    /**
     * When storage is not mounted the subdir is ignored and the cache directory itself is used, so
     * instances built with different subdirs then share one directory, and clearCache on one
     * empties it for all.
     */
    public FileStorage(Context ctx, String subdir) {
        boolean available = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (available) {
            dir = getUserDir(subdir);
        } else {
            dir = ctx.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The same name always maps to the same file. For example, name "a" has hash code 97, giving
     * file "97". Negative hash codes give names such as "-123", and different names with equal
     * hashes share a file.
     */
    public File getCacheFile(String name) {
        String cacheName = "" + name.hashCode();
        return new File(dir, cacheName);
    }

    /**
     * Removes only direct children; a non-empty subdirectory stays, since File.delete removes only
     * empty directories.
     */
    public void clearCache() {
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Does not check the mount state, so callers on the cache branch never reach it, but
     * getUserDir always does.
     */
    public static File getAppDir() {
        File root = Environment.getExternalStorageDirectory();
        File dir = new File(root, "51zhangdan");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getUserDir(String subdir) {
        File root = getAppDir();
        File dir = new File(root, subdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getFilesFile(Context ctx, String name) {
        File dir = ctx.getFilesDir();
        if (!dir.exists()) {
            dir.exists();
        }
        return new File(dir, name);
    }

    /**
     * Same URL gives the same file name on both branches, but the mount state at call time decides
     * the folder, so a file saved while mounted is not found after falling back to the cache
     * directory.
     */
    public static File getSplashFile(Context ctx, String url) {
        String cacheName = "" + url.hashCode();
        File file = null;
        boolean available = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (available) {
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root, "51zhangdan/splash");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, cacheName);
        } else {
            File dir = ctx.getCacheDir();
            if (!dir.exists()) {
                dir.exists();
            }
            file = new File(dir, cacheName);
        }
        return file;
    }
    
    /**
     * Name is the current millisecond plus ".tmp", so two calls within the same millisecond return
     * the same path.
     */
    public static File createSplashTempFile(Context ctx) {
        String cacheName = String.valueOf(System.currentTimeMillis()) + ".tmp";
        File file = null;
        boolean available = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (available) {
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root, "51zhangdan/splash");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, cacheName);
        } else {
            File dir = ctx.getCacheDir();
            if (!dir.exists()) {
                dir.exists();
            }
            file = new File(dir, cacheName);
        }
        return file;
    }

    @SuppressLint("DefaultLocale")
    public static File getImageFile(Context ctx, String url, String subpath) {
        String cacheName = "" + url.hashCode();
        if (url.toLowerCase().endsWith(".gif")) {
            cacheName = cacheName + ".gif";
        }
        File file = null;
        boolean available = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (available) {
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root, "51zhangdan/" + subpath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, cacheName);
        } else {
            File dir = ctx.getCacheDir();
            if (!dir.exists()) {
                dir.exists();
            }
            file = new File(dir, cacheName);
        }
        return file;
    }

    /**
     * When storage is not mounted, the whole cache directory is cleared rather than a subpath.
     */
    public static void clearDir(Context ctx, String subpath) {
        boolean available = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File file = null;
        if (available) {
            File root = Environment.getExternalStorageDirectory();
            file = new File(root, "51zhangdan/" + subpath);
        } else {
            file = ctx.getCacheDir();
        }
        if (file != null && file.exists()) {
            deleteRecursively(file);
        }
    }

    /**
     * Files are deleted and directories are walked into, but no directory is deleted, so the tree
     * of folders stays and only files go. Any exception is printed and ends the walk at that
     * point.
     */
    public static void deleteRecursively(File file) {
        try {
            if (!file.exists()) {
                return;
            }
            if (file.isFile()) {
                file.delete();
                return;
            }
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (int i = 0; i < listFiles.length; i++) {
                        deleteRecursively(listFiles[i]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FileWriter replaces any existing content. Failures are only logged, so callers cannot tell
     * whether the write happened.
     */
    public static void writeChannel(String source) {
        File file = getChannelFile();
        try {
            FileWriter writer = new FileWriter(file);
            writer.write(source);
            writer.close();
        } catch (Exception e) {
            LogUtil.logError("error", Log.getStackTraceString(e));
        }
    }

    /**
     * Returns only the first line, or null when the file is absent, empty or unreadable.
     */
    public static String readChannel() {
        File file = getChannelFile();
        if (file != null && file.exists()) {
            try {
                InputStreamReader reader = new InputStreamReader(new FileInputStream(file));
                BufferedReader bufReader = new BufferedReader(reader);
                String src = bufReader.readLine();
                bufReader.close();
                return src;
            } catch (Exception e) {
                LogUtil.logError("error", Log.getStackTraceString(e));
            }
        }
        return null;
    }

    private static File getChannelFile() {
        // Uses the application instance as the context because these static methods take none.
        Context ctx = ZhangdanApplication.getInstance();
        File file = null;
        boolean available = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (available) {
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root, "Android");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, "gj_origin_channel");
        } else {
            File dir = ctx.getCacheDir();
            if (!dir.exists()) {
                dir.exists();
            }
            file = new File(dir, "gj_origin_channel");
        }
        return file;
    }

    /**
     * Makes sure the storage directory exists before files are written into it.
     */
    public void prepare() {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }
}

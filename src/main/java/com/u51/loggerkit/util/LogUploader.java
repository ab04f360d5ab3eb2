/*
 * Finds finished log files in a directory, compresses them next to the source, optionally encodes
 * them, and uploads the result through UploadLogApi. The source and output files are deleted only
 * when the server answers with code 0. File names come from buildFileName, and both upload methods
 * pick files by the same prefix and suffix. Both upload methods are static synchronized, so they
 * share one lock on the class and never run at the same time. A file that fails at any step is
 * left in place and tried again on a later call.
 */
package com.u51.loggerkit.util;

import android.content.Context;
import android.util.Log;

import com.u51.loggerkit.core.Config;
import com.u51.loggerkit.network.ApiResponse;
import com.u51.loggerkit.network.UploadLogApi;

import java.io.File;

/**
 * 上传文件工具类
 */
public class LogUploader {

    /**
     * Shared by buildFileName and the upload filters; changing either breaks matching with files
     * already on disk.
     */
    private static String filePrefix = "tmplog";
    private static String fileSuffix = ".txt";

    /**
     * 日志文件命名
     */
    public static String buildFileName(String tag) {
        // Example: tag "crash" at 123 ms gives "tmplog_crash_123.txt", which splits on "_" into
        // three parts.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(filePrefix)
                .append("_")
                .append(tag)
                .append("_")
                .append(System.currentTimeMillis())
                .append(fileSuffix);
        return stringBuilder.toString();
    }

    /**
     * 上传文件
     */
    public static synchronized void uploadEncodedLogs(Context context, File logDir, String suffix, String logType) {
        if (context == null || logDir == null) {
            return;
        }
        Log.d("LogUploadUtil", "uploadLogFiles : " + logDir.getAbsolutePath());
        String[] nameParts = null;
        // listFiles returns null when logDir is not a readable directory; both that case and an
        // empty directory end the call.
        File[] files = logDir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && (name != null) && name.startsWith(filePrefix) && name.endsWith(fileSuffix)) {
                Log.d("LogUploadManager", "update file = " + name);
                nameParts = name.split("_");
                // Names that split into more than three parts, such as those from a tag containing
                // an underscore, are skipped. Names from buildFileName give exactly three parts
                // and go on.
                if (nameParts != null && nameParts.length > 3 && nameParts[1] != null)
                    continue;

                String deviceId = Config.deviceId;
                File srcFile = file;
                // Every source file in the loop uses the same destFile name, so the previous
                // iteration's output is replaced. The encoded name adds the second name part, e.g.
                // tag "crash" with suffix ".gz" gives "encode_crash.gz".
                File destFile = prepareDestFile(srcFile, suffix);
                File encodeDestFile = prepareDestFile(srcFile, "encode_" + nameParts[1] + suffix);

                if (destFile == null) {
                    continue;
                }
                try {
                    GzipUtil.gzipAndEncode(srcFile, destFile, encodeDestFile);

                    Log.d("LogUploadManager", "src file path= : " + srcFile.getAbsolutePath());
                    Log.d("LogUploadManager", "gzip file : " + destFile.getAbsolutePath());
                    Log.d("LogUploadManager", "gzip file size = " + destFile.length());
                    Log.d("LogUploadManager", "destEncodeFile size = " + encodeDestFile.length());
                    Log.d("LogUploadManager", "src file size = " + srcFile.length());
                    ApiResponse resp = UploadLogApi.upload(context, deviceId, encodeDestFile, logType, true);
                    // On a null response or a nonzero code, all three files stay on disk.
                    if (resp == null || resp.getCode() != 0)
                        continue;

                    Log.d("LogUploadManager", " resp.getCode() = " + resp.getCode());
                    // Deleting the source only after success keeps it for a retry when the upload
                    // fails.
                    srcFile.delete();
                    destFile.delete();
                    encodeDestFile.delete();
                    continue;
                } catch (Exception ex) {
                    // Any exception from compression or upload is printed and the loop moves to
                    // the next file, leaving its files in place.
                    ex.printStackTrace();
                    continue;
                }
            }
        }
    }

    /**
     * Uses the same selection and cleanup as uploadEncodedLogs, but uploads the gzip file itself
     * with the last argument false and never creates an encoded file.
     */
    public static synchronized void uploadGzipLogs(Context context, File logDir, String suffix, String logType) {
        if (context == null || logDir == null) {
            return;
        }
        Log.d("LogUploadUtil", "uploadLogFiles : " + logDir.getAbsolutePath());
        String[] nameParts = null;
        File[] files = logDir.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && (name != null) && name.startsWith(filePrefix) && name.endsWith(fileSuffix)) {
                Log.d("LogUploadManager", "update file = " + name);
                nameParts = name.split("_");
                if (nameParts != null && nameParts.length > 3 && nameParts[1] != null)
                    continue;

                String deviceId = Config.deviceId;
                File srcFile = file;
                File destFile = prepareDestFile(srcFile, suffix);

                if (destFile == null) {
                    continue;
                }
                try {
                    GzipUtil.gzipFile(srcFile, destFile);

                    Log.d("LogUploadManager", "src file path= : " + srcFile.getAbsolutePath());
                    Log.d("LogUploadManager", "gzip file : " + destFile.getAbsolutePath());
                    Log.d("LogUploadManager", "gzip file size = " + destFile.length());
                    Log.d("LogUploadManager", "src file size = " + srcFile.length());
                    ApiResponse resp = UploadLogApi.upload(context, deviceId, destFile, logType, false);

                    if (resp == null || resp.getCode() != 0)
                        continue;

                    Log.d("LogUploadManager", " resp.getCode() = " + resp.getCode());
                    srcFile.delete();
                    destFile.delete();
                    continue;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    continue;
                }
            }
        }
    }

    /**
     * Places the output beside the source and removes any file already there with that name; it
     * never returns null.
     */
    private static File prepareDestFile(File srcFile, String fileName) {
        File destFile = new File(srcFile.getParentFile(), fileName);
        if (destFile.exists()) {
            destFile.delete();
        }
        return destFile;
    }
}

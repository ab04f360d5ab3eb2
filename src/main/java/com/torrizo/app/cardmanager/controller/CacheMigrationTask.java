/*
 * Moves card image files out of the app cache directory and into the app files directory, exposed
 * as an Rx source. buildSource wraps a MigrationAction, which does the work. MigrationAction uses
 * listCacheFiles to find the files to move and moveFile to rename each one into the files
 * directory.
 */
package com.torrizo.app.cardmanager.controller;

import com.alnevio.android.netkit.request.IoRxRequest;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CacheMigrationTask extends IoRxRequest {

    @Override
    protected Observable<Boolean> buildSource() {
        // 将缓存目录中的卡片图片移动到文件目录
        return Observable.create(new MigrationAction(this));
    }

    /**
     * Returns a new list that is empty when the cache directory cannot be listed (listFiles gives
     * null) or holds no match. Directories are skipped, and the marker may appear anywhere in the
     * file name, not only as a prefix.
     */
    static List<File> listCacheFiles() {
        File cacheDir = ZhangdanApplication.getInstance().getCacheDir();
        File[] files = cacheDir.listFiles();

        List<File> result = new ArrayList<File>();
        if (null != files && files.length > 0) {
            for (File file : files) {
                if (file.isFile() && file.getName().contains("cm.cardBoxKey.")) {
                    result.add(file);
                }
            }
        }

        return result;
    }

    /**
     * Returns whether renameTo moved the file; false also when either file is null.
     */
    static boolean moveFile(File srcFile, File desFile) {
        boolean success = false;
        if (null != srcFile && null != desFile) {
            try {
                // renameTo reports most failures by returning false; the catch also turns thrown
                // exceptions into a false result, so callers only ever see a boolean.
                success = srcFile.renameTo(desFile);
            } catch (Exception e) {
                success = false;
            }

            LogUtil.logDebug("ceshi", "srcFile=" + srcFile.getAbsolutePath() + " desFile="
                    + desFile.getAbsolutePath() + " success=" + success);
        }

        return success;
    }

}

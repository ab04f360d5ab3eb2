/*
 * Runs the card picture migration when subscribed. If MoveCardPicsFlag reports it is needed, each
 * matching cache file has its image cache entry evicted and is renamed into the files directory.
 * The flag is cleared only when every move succeeded. In every case the subscriber receives
 * exactly one Boolean and then completion.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.MoveCardPicsFlag;
import com.torrizo.app.util.ImageUtil;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class MigrationAction implements Observable.OnSubscribe {

    final CacheMigrationTask task;

    MigrationAction(CacheMigrationTask task) {
        this.task = task;
    }

    @Override
    public void call(Object t) {
        migrate((Subscriber) t);
    }

    public void migrate(Subscriber<? super Boolean> subscriber) {
        // Starts as true, so a run with the flag unset reports success. A run with the flag set
        // but no files also reports success and clears the flag.
        boolean completed = true;

        if (MoveCardPicsFlag.isMoveCardPicsNeeded()) {
            List<File> files = CacheMigrationTask.listCacheFiles();
            if (!files.isEmpty()) {
                completed = true;
                for (File srcFile : files) {
                    // Evicts the cached image keyed by the card_no_encode scheme plus the old
                    // absolute path, since the file is about to leave that path.
                    ImageUtil.clearCache("card_no_encode://" + srcFile.getAbsolutePath());

                    File desFile = new File(ZhangdanApplication.getInstance().getFilesDir(),
                            srcFile.getName());
                    boolean success = CacheMigrationTask.moveFile(srcFile, desFile);
                    // Once any move fails, completed stays false, but the remaining files are
                    // still moved. Example: with three files where the second rename fails, the
                    // third is still moved, the result is false and the flag stays set.
                    completed = success ? completed : false;
                }
            }

            if (completed) {
                MoveCardPicsFlag.clearMoveCardPicsFlag();
            }
        }

        subscriber.onNext(Boolean.valueOf(completed));
        subscriber.onCompleted();
    }

}

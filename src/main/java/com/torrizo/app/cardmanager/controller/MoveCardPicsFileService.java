/*
 * Moves data with a CacheMigrationTask inside a started service. A start request begins a move
 * only when mover is null, and a second start during a move does nothing. The subscriber ignores
 * each Boolean result and, on completion or error, clears mover before stopping the service.
 * onDestroy unsubscribes a move that is still running.
 */
package com.torrizo.app.cardmanager.controller;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import rx.Subscriber;

/**
 * Started service that runs one CacheMigrationTask at a time and stops itself when the move completes or
 * fails.
 */
public class MoveCardPicsFileService extends Service {
    /**
     * Non-null from startMove until the move completes, errors or is stopped. isMoving reads this
     * field alone.
     */
    private CacheMigrationTask mover;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int flag = super.onStartCommand(intent, flags, startId);
        if (!isMoving()) {
            startMove();
        }
        return flag;
    }

    private boolean isMoving() {
        return mover != null;
    }

    private void startMove() {
        // Unsubscribes any previous task before replacing it, so two moves never share this field.
        stopMove();
        mover = new CacheMigrationTask();
        mover.subscribe(new MoveSubscriber());
    }

    private void stopMove() {
        if (mover != null) {
            mover.unsubscribe();
            mover = null;
        }
    }

    @Override
    public void onDestroy() {
        stopMove();
        super.onDestroy();
    }

    private final class MoveSubscriber extends Subscriber<Boolean> {
        @Override
        public void onCompleted() {
            // Clearing mover before stopSelf lets a later start command begin a fresh move instead
            // of seeing a stale one.
            mover = null;
            stopSelf();
        }

        @Override
        public void onError(Throwable e) {
            mover = null;
            stopSelf();
        }

        @Override
        public void onNext(Boolean moved) {

        }
    }
}

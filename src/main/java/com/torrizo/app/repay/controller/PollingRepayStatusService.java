/*
 * Polls in rounds. Each round syncs repay options, then reads the locally stored repaying ids, and
 * this repeats until none remain. A start command begins a round when a user is logged in.
 * SyncSubscriber either schedules a resync or starts the local query. LocalQuerySubscriber
 * compares the new ids with those held in RepaySelectionCache, starts DownloadDataService when a
 * cached id has left the set, and merges the new ids into the cache. It then either posts message
 * 1 to PollingHandler for another round or stops the service. The fields syncTask, queryTask,
 * syncRetryCount and keepPolling carry state between these callbacks.
 */
package com.torrizo.app.repay.controller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.helper.ServiceStarter;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.repay.model.RepayOptions;
import com.torrizo.app.repay.model.RepaySelectionCache;
import com.torrizo.app.service.DownloadDataService;
import com.torrizo.app.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;

public class PollingRepayStatusService extends Service {

    private static final String TAG = "repay";

    /**
     * Budget of fast retries. While it is above zero a resync waits 10 seconds; at zero it waits
     * 60 seconds. Each start command resets it to 6.
     */
    private int syncRetryCount = 6;
    private SyncTask syncTask;
    private RepayingIdsTask queryTask;
    private Handler handler = new PollingHandler(this, Looper
            .getMainLooper());

    /**
     * Cleared when the last sync failed or returned null or disabled options. While it is false, a
     * round with no repaying ids still schedules another resync instead of stopping.
     */
    private boolean keepPolling = true;

    /**
     * Starts the service through the application context. If an instance is already running, it
     * receives another onStartCommand.
     */
    public static void startPolling() {
        Context context = ZhangdanApplication.getInstance();
        Intent intent = new Intent();
        intent.setClass(context, PollingRepayStatusService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logDebug(TAG, "on start");
        // Keeps the base Service's default restart mode as the return value.
        int result = super.onStartCommand(intent, flags, startId);

        UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
        // With no logged-in user, no sync or resync is started by this command.
        if (userInfo != null) {
            handler.removeMessages(1);
            resetRetryCount();
            // A sync that is already in flight is left running. Calling start repeatedly only
            // cancels the pending resync and refills the retry budget.
            if (syncTask == null) {
                syncRepayRecords();
            }
        }
        return result;
    }

    private void resetRetryCount() {
        syncRetryCount = 6;
    }

    public void syncRepayRecords() {
        // Cancels any running sync first, so only one SyncSubscriber can deliver results at a
        // time.
        cancelSync();
        syncTask = new SyncTask();
        syncTask.subscribe(new SyncSubscriber());
        LogUtil.logDebug(TAG, "syncRepayRecordsToLocal! count=" + syncRetryCount);
        // Counts down and stops at zero. After a start the count goes 6→5 on the first sync, so
        // the first five resyncs wait 10 seconds. The sixth sync brings it to 0, and every later
        // resync waits 60 seconds.
        if (syncRetryCount > 0) syncRetryCount--;
    }

    private void scheduleResync() {
        // Removing before posting keeps at most one pending resync message.
        handler.removeMessages(1);
        long interval = resyncInterval();
        handler.sendEmptyMessageDelayed(1, interval);
        LogUtil.logDebug(TAG, "reSyncWithAfterInterval interval=" + interval);
    }

    private long resyncInterval() {
        return (syncRetryCount > 0) ? 1000 * 10 : 1000 * 60;
    }

    public void cancelSync() {
        if (syncTask != null) {
            syncTask.unsubscribe();
            syncTask = null;
        }
    }

    private void queryLocalRepaying() {
        cancelLocalQuery();
        queryTask = new RepayingIdsTask();
        queryTask.subscribe(new LocalQuerySubscriber());
    }

    private void downloadIfChanged(Set<Long> currentIds, Set<Long> ubIds) {
        // An empty or null cache means nothing can have left the repaying set, so no download is
        // started.
        if (currentIds == null || currentIds.size() == 0) return;

        // an id that is no longer repaying means local data is stale
        boolean hasChanged = false;
        for (Long aLong : currentIds) {
            // A change means a cached id is missing from the new set, or the new set is null. Ids
            // that appear only in the new set do not count.
            if (ubIds == null || !ubIds.contains(aLong)) {
                hasChanged = true;
                break;
            }
        }

        if (hasChanged) {
            Intent syncIntent = new Intent();
            syncIntent.setClass(this, DownloadDataService.class);
            ServiceStarter.startServiceSafely(this, syncIntent);
        }
    }

    private void cancelLocalQuery() {
        if (queryTask != null) {
            queryTask.unsubscribe();
            queryTask = null;
        }
    }

    private void stopPolling() {
        cancelLocalQuery();
        cancelSync();
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        LogUtil.logDebug(TAG, "onDestroy!");
        stopPolling();
        // Empties the cached ids, so a later run starts its comparison from nothing.
        RepaySelectionCache.getInstance().clearIds();
        super.onDestroy();
    }

    private final class SyncSubscriber extends Subscriber<RepayOptions> {

        @Override
        public void onNext(RepayOptions repayOptions) {
            LogUtil.logDebug(TAG, "sync onNext!");
            // Clearing syncTask lets a later onStartCommand begin a fresh sync.
            syncTask = null;
            keepPolling = true;
            // Null or disabled options schedule a resync and clear keepPolling, but the local
            // query below still runs.
            if (repayOptions == null || !repayOptions.enabled) {
                scheduleResync();
                keepPolling = false;
                LogUtil.logDebug(TAG, "sync false!");
            }
            queryLocalRepaying();
        }

        @Override
        public void onError(Throwable throwable) {
            syncTask = null;
            keepPolling = false;
            LogUtil.logDebug(TAG, "sync error!");
            // After a failed sync no local query runs; only a resync is scheduled.
            scheduleResync();
        }

        @Override
        public void onCompleted() {
            syncTask = null;
        }
    }

    private final class LocalQuerySubscriber extends Subscriber<Set<Long>> {

        @Override
        public void onNext(Set<Long> ubIds) {
            LogUtil.logDebug(TAG, "query local ok! ubIds=" + ubIds.toString());
            queryTask = null;

            // Takes a copy of the ids as they stood before mergeIds runs below, so the change
            // check sees the previous round's state.
            Set<Long> currentIds = RepaySelectionCache.getInstance().getIds();
            Set<Long> set = new HashSet<>();
            set.addAll(currentIds);

            downloadIfChanged(set, ubIds);
            RepaySelectionCache.getInstance().mergeIds(ubIds);

            // && binds tighter than ||. For example, ids {5} keep polling, and an empty set with
            // keepPolling false also keeps polling. Only a null or empty set with keepPolling true
            // stops the service.
            if (ubIds != null && ubIds.size() != 0 || !keepPolling) {
                scheduleResync();
            } else {
                stopPolling();
                // onDestroy calls stopPolling again; this is harmless because both task fields are
                // already null.
                stopSelf();
                LogUtil.logDebug(TAG, "stop service");
            }
        }

        @Override
        public void onError(Throwable throwable) {
            LogUtil.logDebug(TAG, "query local error!");
            queryTask = null;
            // A failed local read just retries on the resync schedule.
            scheduleResync();
        }

        @Override
        public void onCompleted() {
            queryTask = null;
        }
    }
}

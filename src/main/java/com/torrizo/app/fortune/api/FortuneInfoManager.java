/*
 * A lazily created singleton holding the latest FortuneStatus parsed from the stored config. It
 * registers with EventBus when constructed, and each ConfigChangedEvent triggers refreshInfo on
 * the main thread. ConfigLoader reads and parses on an io thread. InfoResultAction then receives
 * the result on the main thread, clears subscription and, for non-null results, calls setInfo,
 * which posts InfoChangedEvent to listeners.
 */
package com.torrizo.app.fortune.api;

import de.greenrobot.event.EventBus;
import rx.schedulers.Schedulers;

public class FortuneInfoManager {
    private static FortuneInfoManager instance = null;
    private FortuneStatus info;
    /**
     * Non-null while a load is pending; InfoResultAction resets it to null when the result
     * arrives.
     */
    volatile rx.Subscription subscription;

    public static class InfoChangedEvent {
    }

    private FortuneInfoManager() {
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(FortuneConfig.ConfigChangedEvent event) {
        refreshInfo();
    }

    public static FortuneInfoManager getInstance() {
        if (instance == null) {
            synchronized (FortuneInfoManager.class) {
                if (instance == null) {
                    instance = new FortuneInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until the first non-null config has been loaded.
     */
    public FortuneStatus getInfo() {
        return this.info;
    }

    public synchronized void setInfo(FortuneStatus info) {
        this.info = info;
        EventBus.getDefault().post(new InfoChangedEvent());
    }

    // Reads the stored config in the background and delivers it on the main thread; skipped while a load is running
    public void refreshInfo() {
        if (this.subscription == null) {
            this.subscription = rx.Observable.create(new ConfigLoader(this)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new InfoResultAction(this));
        }
    }

    /**
     * Returns true unless a loaded status has cards with multiCard exactly 0. Example: before any
     * config loads, info is null, so the result is true.
     */
    public boolean isOpenAccountRequired() {
        return this.info == null || this.info.result == null || this.info.result.cards == null || this.info.result.cards.multiCard != 0;
    }
}

package com.torrizo.app.common.async;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.AppPreferences;

/**
 * Holds the offset between the device clock and the server clock (stored by
 * SyncManager.syncServerTime), so that timed work can use the server's time. start() loads the
 * stored offset, reset() loads it again after it changed.
 */
public class TaskManager {
    private static TaskManager instance;

    private long deltaTime;

    private TaskManager() {
    }

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public synchronized void start() {
        deltaTime = AppPreferences.getDeltaTime(ZhangdanApplication.getInstance());
    }

    public synchronized void reset() {
        start();
    }

    /**
     * The current time on the server's clock; a positive offset means the device is ahead.
     */
    public synchronized long getCorrectedTime() {
        return System.currentTimeMillis() - deltaTime;
    }
}

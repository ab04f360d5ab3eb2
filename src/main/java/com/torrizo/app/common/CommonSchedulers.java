package com.torrizo.app.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The schedulers background work is subscribed on: getScheduler() for short requests (the shared
 * io pool), background() for one queue of longer work that must not run side by side.
 */
public class CommonSchedulers {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static Scheduler getScheduler() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.from(BACKGROUND);
    }
}

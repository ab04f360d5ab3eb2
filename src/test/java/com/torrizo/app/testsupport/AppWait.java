package com.torrizo.app.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** Runs the main looper in steps of 25 ms of the app's clock, giving the app's background threads time, until a condition holds (at most 10 s). */
public final class AppWait {

    private AppWait() {
    }

    /** Waits until the condition holds; fails with the name of what was awaited when it does not. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("waited 10 s in vain for: " + what);
    }

    /** Waits until no AsyncTask runs or waits (loaders a screen started end before the test does). */
    public static void tasksEnd() throws Exception {
        final ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        until("the app's AsyncTasks end", () -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
    }
}

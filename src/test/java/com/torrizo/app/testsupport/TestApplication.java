package com.torrizo.app.testsupport;

import android.os.AsyncTask;

import com.alnevio.android.netkit.data.UserAgent;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.mailimport.weblogin.MailImportWebLoginActivity;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.service.ZhangdanService;
import com.u51.loggerkit.core.Logger;

import de.greenrobot.event.EventBus;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The application of the tests (robolectric.properties; AppStart runs ZhangdanApplication itself): the app's
 * whole onCreate, in a JVM that runs one test after another, so
 * - each test starts as a process does: the event bus, the global state, the running marks of the SMS scan
 *   service and the web mail login, the log kit's count of screens shown, the HTTP kit's user agent and the
 *   service adapters built on an earlier test's server are dropped before the app's onCreate and again after
 *   its test;
 * - the app's CrashHandler, which ends the process (here the JVM, and with it every later test), is set aside
 *   once installed: a thread that crashes during a test fails that test with its exception; one that a test
 *   left and that crashes after it ended is printed and the run goes on;
 * - when a test ends, before Robolectric's onTerminate drops the app's state, the app's background work
 *   (AsyncTasks, threads running its code) gets up to 10 s to end.
 */
public class TestApplication extends ZhangdanApplication implements TestLifecycleApplication {

    /** The handler the app's onCreate installed. */
    public static Thread.UncaughtExceptionHandler appHandler;

    private static volatile boolean running;
    private static volatile Throwable crash;
    /** Threads still at the app's code when their test ended. */
    private static final Set<Thread> leftovers = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Thread, Boolean>()));

    private static final Thread.UncaughtExceptionHandler RECORD = (thread, e) -> {
        if (running && !leftovers.contains(thread)) {
            System.err.println("FATAL EXCEPTION during the test: " + thread.getName());
            if (crash == null) {
                crash = e;
            }
        } else {
            System.err.println("FATAL EXCEPTION in " + thread.getName() + ", a thread left by a test that ended (ignored):");
        }
        e.printStackTrace();
    };

    @Override
    public void onCreate() {
        dropProcessState();
        synchronized (leftovers) {
            leftovers.removeIf(thread -> !atAppCode(thread.getStackTrace()));
        }
        running = true;
        super.onCreate();
        appHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(RECORD);
    }

    @Override
    public void onTerminate() {
        // idle twice in a row: a task handed to a new pool thread is neither queued nor active for a moment
        int idle = 0;
        for (int i = 0; i < 1000 && idle < 2; i++) {
            idle = busy() ? 0 : idle + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() != Thread.currentThread() && atAppCode(thread.getValue())) {
                leftovers.add(thread.getKey());
                if (idle < 2) {
                    System.err.println("still at work 10 s after the test: " + thread.getKey().getName());
                }
            }
        }
        running = false;
        super.onTerminate();
        dropProcessState();
    }

    /** The process-wide state that a process starts without (a test that runs next may have another application). */
    private static void dropProcessState() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(ZhangdanService.class, "running", 0);
        ReflectionHelpers.setStaticField(UserAgent.class, "userAgent", null);
        ReflectionHelpers.setStaticField(Logger.class, "activityCount", new AtomicInteger(0));
        MailImportWebLoginActivity.isRunning = false;
        AppGlobal.getInstance().clear();
        LocalServer.dropAdapters();
    }

    @Override
    public void beforeTest(Method test) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method test) {
        Throwable failure = crash;
        crash = null;
        if (failure != null) {
            throw new AssertionError("a thread of the app crashed during " + test.getName(), failure);
        }
    }

    /** Whether an AsyncTask runs or waits, or another thread is at work (not waiting) in the app's code. */
    private static boolean busy() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        if (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()) {
            return true;
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if ((state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)
                    && thread.getKey() != Thread.currentThread() && atAppCode(thread.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a thread's stack holds code of the app or its libraries: not only the JVM's, the host's
     * (Android's classes, Robolectric), the test runner's or an idle pool's or server's.
     */
    private static boolean atAppCode(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            String name = frame.getClassName();
            if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("jdk.")
                    && !name.startsWith("sun.") && !name.startsWith("com.sun.") && !name.startsWith("android.")
                    && !name.startsWith("com.android.") && !name.startsWith("dalvik.") && !name.startsWith("libcore.")
                    && !name.startsWith("org.robolectric.") && !name.startsWith("com.google.")
                    && !name.startsWith("org.junit.") && !name.startsWith("junit.") && !name.startsWith("org.apache.maven.")) {
                return true;
            }
        }
        return false;
    }
}

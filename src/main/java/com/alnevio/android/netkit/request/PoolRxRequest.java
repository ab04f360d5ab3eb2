/*
 * Runs subclass-built sources on one thread pool sized from the CPU count and observes the results
 * on the Android main thread. The pool is built once in the static initialiser and shared by every
 * PoolRxRequest instance.
 */
package com.alnevio.android.netkit.request;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class PoolRxRequest extends RxRequest {
    private static final int CPU_COUNT;
    private static final int CORE_POOL_SIZE;
    /**
     * ThreadPoolExecutor only adds threads beyond the core size when the queue refuses a task.
     * This queue has no set bound, so that happens only at Integer.MAX_VALUE tasks, and
     * CORE_POOL_SIZE threads serve all the work.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>();
    private static final ThreadFactory THREAD_FACTORY = new PoolThreadFactory();
    public static final ThreadPoolExecutor EXECUTOR;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // One more thread than there are processors; for example, 4 processors give 5 core
        // threads. The 1-second keep-alive applies only to threads above this count.
        CORE_POOL_SIZE = CPU_COUNT + 1;
        EXECUTOR = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                128,
                1L,
                TimeUnit.SECONDS,
                WORK_QUEUE,
                THREAD_FACTORY
        );
    }

    @Override
    protected Observable createObservable() {
        return buildSource()
                .subscribeOn(Schedulers.from(EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected abstract Observable buildSource();
}

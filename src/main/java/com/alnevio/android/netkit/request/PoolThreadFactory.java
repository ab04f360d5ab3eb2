package com.alnevio.android.netkit.request;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of PoolRxRequest's pool "PoolRxRequest #n".
 */
final class PoolThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable aRunnable) {
        return new Thread(aRunnable, "PoolRxRequest #" + mCount.getAndIncrement());
    }
}

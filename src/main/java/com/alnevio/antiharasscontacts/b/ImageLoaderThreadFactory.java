package com.alnevio.antiharasscontacts.b;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names threads ImageLoader #1, #2 and so on, numbered in creation order by an atomic counter
 * shared by every caller.
 */
final class ImageLoaderThreadFactory implements ThreadFactory {
    private final AtomicInteger mCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable aRunnable) {
        return new Thread(aRunnable, "ImageLoader #" + mCount.getAndIncrement());
    }
}

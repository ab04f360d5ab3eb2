package com.torrizo.app.testsupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

/**
 * EventBus delivers an event posted off the main thread through one main-looper message at a time, and marks
 * that message as pending until it runs. Robolectric empties the main looper between tests, so an event still
 * on its way when an earlier test ended leaves the mark set: from then on no such event reaches a subscriber
 * (onEventMainThread) in this JVM. reset() drops the stale events and the mark; call it in @Before.
 */
public final class MainThreadEvents {

    private MainThreadEvents() {
    }

    public static void reset() throws Exception {
        Object poster = read(EventBus.getDefault(), EventBus.class, "mainThreadPoster");
        synchronized (poster) {
            Object queue = read(poster, poster.getClass(), "queue");
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            while (poll.invoke(queue) != null) {
                // drop it: its subscribers belong to an earlier test
            }
            Field pending = poster.getClass().getDeclaredField("handlerActive");
            pending.setAccessible(true);
            pending.setBoolean(poster, false);
        }
    }

    private static Object read(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}

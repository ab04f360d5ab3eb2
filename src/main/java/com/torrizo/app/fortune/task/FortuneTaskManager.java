package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.EmptySubscriber;

/**
 * Background work of the fortune tab: refresh() reloads the service info, one load at a time.
 */
public class FortuneTaskManager {
    private static FortuneTaskManager instance = null;

    private ServiceInfoObservable serviceInfoTask;

    private FortuneTaskManager() {
    }

    public static synchronized FortuneTaskManager getInstance() {
        if (instance == null) {
            instance = new FortuneTaskManager();
        }
        return instance;
    }

    public synchronized void refresh() {
        if (serviceInfoTask == null) {
            serviceInfoTask = new ServiceInfoObservable();
            serviceInfoTask.start(new ServiceInfoDoneSubscriber());
        }
    }

    synchronized void onServiceInfoDone() {
        serviceInfoTask = null;
    }

    /**
     * Lets the next refresh start once this load is over, whatever its outcome.
     */
    private final class ServiceInfoDoneSubscriber extends EmptySubscriber<Object> {
        @Override
        public void onFinish() {
            onServiceInfoDone();
        }
    }
}

/*
 * Holds one process-wide set of ids and announces changes as SelectionChangedEvent on the default
 * EventBus. getInstance creates the shared instance lazily under a class lock, and the backing set
 * synchronizes single calls.
 */
package com.torrizo.app.repay.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

public class RepaySelectionCache {

    private Set<Long> ids = Collections.synchronizedSet(new HashSet<Long>());

    private static RepaySelectionCache instance;

    private RepaySelectionCache(){}

    public static RepaySelectionCache getInstance() {
        if (instance == null) {
            synchronized (RepaySelectionCache.class) {
                if (instance == null) {
                    instance = new RepaySelectionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the contents with newIds, treating null as empty. It reports a change when the
     * sizes differ or the union grows; for example, old {1,2} and new {2,3} have equal sizes, but
     * the union has three, so it counts as changed.
     */
    public void mergeIds(Set<Long> newIds) {
        boolean changed = false;
        if (null == newIds) {
            newIds = new HashSet<Long>();
        }
        Set<Long> temp = new HashSet<Long>();
        temp.addAll(ids);
        // clearIds posts its own event, so subscribers get one for the clearing and a second when
        // a change is found.
        clearIds();
        if (newIds.size() > 0) {
            ids.addAll(newIds);
        }

        changed = temp.size() != newIds.size();
        if (!changed) {
            int size = temp.size();
            temp.addAll(newIds);
            if (size != temp.size()) {
                changed = true;
            }
        }

        if (changed) {
            EventBus.getDefault().post(new SelectionChangedEvent());
        }
    }

    public void clearIds() {
        ids.clear();
        EventBus.getDefault().post(new SelectionChangedEvent());
    }

    /**
     * Returns the live synchronized set, so iterating over it requires holding its lock.
     */
    public Set<Long> getIds() {
        return ids;
    }

    public boolean containsId(long id) {
        return null != ids && ids.contains(id);
    }

    public static final class SelectionChangedEvent {}
}

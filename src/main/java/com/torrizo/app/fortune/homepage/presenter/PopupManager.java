/*
 * Singleton that runs one popup query at a time. load subscribes PopupLoader on the
 * CommonSchedulers scheduler and delivers its pick to PopupLoadedAction on the main thread, which
 * clears the subscription and posts a PopupEvent. PopupLoader calls pickFirstAvailable, which
 * sorts the popups by descending priority and returns the first whose key is not in
 * NoMoreShowKeys. release cancels a pending query.
 */
package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.common.CommonSchedulers;
import com.torrizo.app.fortune.homepage.model.HomeDataResponse.HomeResult.HomeItem;
import com.torrizo.app.fortune.homepage.model.NoMoreShowKeys;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * PopupManager.java
 * 
 * @ClassName PopupManager
 * @Description Loads the popup with the highest priority that is not marked
 *              as no more show, and posts it as a {@link PopupEvent}.
 */
public class PopupManager {

    private static PopupManager instance;

    /**
     * Non-null while a query is pending; both load and PopupLoadedAction rely on it returning to
     * null.
     */
    volatile Subscription subscription;

    private PopupManager() {
    }

    public static PopupManager getInstance() {

        if (null == instance) {
            synchronized (PopupManager.class) {
                if (null == instance) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public void release() {
        if( null != subscription ){
            subscription.unsubscribe();
            subscription = null ;
        }
    }

    @SuppressWarnings("rawtypes")
    private static class PriorityComparator implements Comparator {

        @Override
        public int compare(Object popup1, Object popup2) {
            return comparePriority((HomeItem) popup1, (HomeItem) popup2);
        }

        /**
         * Higher priority sorts first. With 5.0 and 2.0 the difference is 3.0, giving -1, so the
         * 5.0 popup comes first. Equal priorities give 0 and keep their relative order in the
         * stable sort.
         */
        public int comparePriority(HomeItem popup1, HomeItem popup2) {
            double p1 = popup1.getPriority();
            double p2 = popup2.getPriority();
            double dis = p1 - p2;

            if (dis > 0) {
                return -1;
            } else if (dis < 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Sorts the caller's list in place, then returns the first item whose key is not in the stored
     * no-more-show set. An empty list or no match gives null.
     */
    final HomeItem pickFirstAvailable(List<HomeItem> popups) {
        if (popups.size() > 0) {

            // Popup priority sort
            Collections.sort(popups, new PriorityComparator());

            // No longer show popup logic

            Set<String> keys = NoMoreShowKeys.getKeys();
            HomeItem item = null;
            int len = popups.size();
            for (int i = 0; i < len; i++) {
                HomeItem tmp = popups.get(i);
                if ((null == tmp) || (null != keys && keys.size() > 0 && keys.contains(tmp.getKey()))) {
                    continue;
                } else {
                    item = tmp;
                    break;
                }
            }

            return item;

        } else {
            return null;
        }
    }

    public void load() {
        // A second call while a query is pending does nothing, so at most one query runs at a
        // time.
        if (null == subscription) {
            subscription = Observable.create(new PopupLoader(this))
                    .subscribeOn(CommonSchedulers.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PopupLoadedAction(this));
        }
    }

    /**
     * PopupEvent.java
     * 
     * @ClassName PopupEvent
     * @Description Carries the selected popup, or null if there is none.
     */
    public static class PopupEvent {
        public HomeItem popup;

    }

}

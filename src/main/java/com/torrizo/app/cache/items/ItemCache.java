/*
 * Holds one process-wide table of CategoryInfo keyed by category id, reached through a lazily
 * created singleton. Callers build the table with indexById from a list and store it with
 * setItems. getItems returns that same table, which stays null until the first setItems call.
 */
package com.torrizo.app.cache.items;

import com.torrizo.app.data.model.http.CategoryInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class ItemCache {

    private static ItemCache instance;

    private Hashtable<Integer, CategoryInfo> items;

    private ItemCache() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static ItemCache getInstance() {
        if (ItemCache.instance == null) {
            synchronized (ItemCache.class) {
                if (ItemCache.instance == null) {
                    ItemCache.instance = new ItemCache();
                }
            }
        }

        return ItemCache.instance;
    }

    public Hashtable<Integer, CategoryInfo> getItems() {
        return this.items;
    }

    public synchronized void setItems(Hashtable<Integer, CategoryInfo> items) {
        this.items = items;
    }

    /**
     * A null list gives null, while an empty list gives an empty table. A later entry with an
     * equal category id replaces an earlier one, so ids 5, 7, 5 give two entries and the second 5
     * wins.
     */
    public static Hashtable<Integer, CategoryInfo> indexById(List<CategoryInfo> categories) {
        Hashtable<Integer, CategoryInfo> hashtable;
        if (categories == null) {
            hashtable = null;
        } else {
            hashtable = new Hashtable<>();
            if (categories.size() > 0) {
                Iterator<CategoryInfo> iterator = categories.iterator();
                while (iterator.hasNext()) {
                    CategoryInfo categoryInfo = iterator.next();
                    hashtable.put(categoryInfo.getCategoryId(), categoryInfo);
                }
            }
        }
        return hashtable;
    }

}

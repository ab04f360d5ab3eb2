/*
 * Process-wide singleton Hashtable for values shared across the account-opening screens. All
 * writes go through putValue, which ignores null values. getString reads an entry only when it is
 * a String, so a missing key and a value of another type both read as null.
 */
package com.torrizo.app.fortune.openaccount.model;

import java.util.Hashtable;

/**
 * 开户缓存
 */
public class OpenAccountCache extends Hashtable {
    private static OpenAccountCache instance = null;

    private OpenAccountCache() {
    }

    public static OpenAccountCache getInstance() {
        if (instance == null) {
            synchronized (OpenAccountCache.class) {
                // A second caller that sees null before the first assignment finishes can still
                // build its own instance, because the lock does not recheck instance.
                instance = new OpenAccountCache();
            }
        }
        return instance;
    }

    @Override
    public Object put(Object key, Object value) {
        // Casts the key to String, so a key of any other type throws ClassCastException. A null
        // key makes Hashtable throw NullPointerException.
        return putValue((String) key, value);
    }

    public synchronized Object putValue(String key, Object value) {
        // A null value returns null and leaves any existing entry for the key unchanged. It does
        // not remove it and does not throw, unlike plain Hashtable.
        if (value == null) {
            return null;
        }
        return super.put(key, value);
    }

    public synchronized String getString(String key) {
        Object object = super.get(key);
        // isInstance is false for null, so an absent key and a non-String value both give null.
        if (String.class.isInstance(object)) {
            return (String) object;
        }
        return null;
    }
}

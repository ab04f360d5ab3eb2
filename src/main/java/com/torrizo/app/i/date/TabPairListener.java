/*
 * Callback taking two int values, passed in order to onPairChanged.
 */
package com.torrizo.app.i.date;

public interface TabPairListener {
    public abstract void onPairChanged(int first, int second);
}

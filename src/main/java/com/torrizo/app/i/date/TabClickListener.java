/*
 * Callback that receives the index of a selected tab.
 */
package com.torrizo.app.i.date;

public interface TabClickListener {
    public abstract void onTabSelected(int tab);
}

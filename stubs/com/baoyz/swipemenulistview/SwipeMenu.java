/*
 * Stand-in for the swipe menu list library (com.baoyz.swipemenulistview,
 * not served): a ListView whose rows slide aside on a horizontal swipe to show a menu of buttons.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The menu of the rows of one view type. */
public class SwipeMenu {

    private final Context context;

    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    public int getViewType() {
        return viewType;
    }

    void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

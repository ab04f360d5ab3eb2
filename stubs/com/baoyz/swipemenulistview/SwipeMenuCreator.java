/*
 * Stand-in for the swipe menu list library (com.baoyz.swipemenulistview,
 * not served): a ListView whose rows slide aside on a horizontal swipe to show a menu of buttons.
 */
package com.baoyz.swipemenulistview;

/** Fills the menu of a row's view type. */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}

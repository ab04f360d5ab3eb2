/*
 * Stand-in for the swipe menu list library (com.baoyz.swipemenulistview,
 * not served): a ListView whose rows slide aside on a horizontal swipe to show a menu of buttons.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a menu: its title, text size (sp) and colour, background and width (px). */
public class SwipeMenuItem {

    private final Context context;

    String title;

    int titleSize = 15;

    int titleColor = 0xFFFFFFFF;

    Drawable background;

    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackground(int resId) {
        this.background = context.getResources().getDrawable(resId);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

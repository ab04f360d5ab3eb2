/*
 * ViewPager whose paging can be switched off. While disabled, which is the default, it drops
 * scrollTo calls and never intercepts touches, leaving them to its children.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LimitScrollViewPager extends ViewPager {
    private boolean scanScrollEnabled = false;

    public LimitScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean enabled) {
        scanScrollEnabled = enabled;
    }

    @Override
    public void scrollTo(int x, int y) {
        if (scanScrollEnabled) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves swipes with the child views until setScanScroll(true) is called.
        return scanScrollEnabled ? super.onInterceptTouchEvent(event) : false;
    }
}

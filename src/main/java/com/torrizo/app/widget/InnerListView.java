/*
 * List for use inside a ScrollView: while a finger is down on it, it asks the parent scroll view
 * not to take the gesture, and it caps its own measured height.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView {

    /**
     * Height cap in pixels used by onMeasure; any value below zero turns the cap off.
     */
    private int maxHeight = 400;

    private ScrollView parentScrollView = null;

    /**
     * Must be set before any touch reaches the list, because touch handling calls the parent
     * directly.
     */
    public void setParentScollView(ScrollView parentScollView) {
        this.parentScrollView = parentScollView;
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // From down until up or cancel the parent may not intercept, so vertical drags
                // scroll this list rather than the page.
                setParentScrollAble(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setParentScrollAble(true);
                break;
            default:
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setParentScrollAble(boolean flag) {
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (maxHeight > -1) {

            // AT_MOST lets the list measure shorter than the cap but not taller, whatever height
            // the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View item = getChildAt(0);
        System.out.println(item);

    }

}

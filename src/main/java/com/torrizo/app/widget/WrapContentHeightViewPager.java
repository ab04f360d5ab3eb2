package com.torrizo.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentHeightViewPager extends ViewPager {
    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {// 高度取当前页的高度，找不到当前页时取最大高度
        int height = 0;
        int current=getCurrentItem();
        // Pages are added and removed as the pager scrolls, so the child order is not the page
        // order: the current page is the child laid out at the current item's place.
        int currentLeft = getPaddingLeft() + current * (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());

        // 下面遍历child的高度
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            // Children are measured with unlimited height to get their natural height.
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); // 将宽度直接带入进去
            int h = child.getMeasuredHeight();

            // Children before the current page still count toward the maximum, but the current
            // page's height replaces it and ends the loop.
            if (child.getLeft() == currentLeft) {
                height=h;
                break;
            } else {
                if (h > height) //采用最大的view的高度。
                    height = h;
            }

        }
        // With no children the height is 0.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY); // 将得到的高度指定给该PagerView
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

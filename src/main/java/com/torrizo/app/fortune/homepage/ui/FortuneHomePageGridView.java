/*
 * GridView that measures itself tall enough to show all its rows, even inside a parent that would
 * otherwise limit its height.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FortuneHomePageGridView extends GridView {
    public FortuneHomePageGridView(Context context) {
        super(context);
    }

    public FortuneHomePageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FortuneHomePageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //以最大高度测量，使GridView展开显示全部条目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits within the MeasureSpec size bits. Passing it with AT_MOST
        // lets the grid measure its full content height instead of the height the parent offers.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

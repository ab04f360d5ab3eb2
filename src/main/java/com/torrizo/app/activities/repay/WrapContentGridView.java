/*
 * A GridView that, when its layout height is wrap_content, is measured with a very large AT_MOST
 * height so that every row gets laid out. Any other height passes the parent's spec through
 * unchanged.
 */
package com.torrizo.app.activities.repay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * 高度为wrap_content时展开显示全部行的GridView
 * 
 *
 */
public class WrapContentGridView extends GridView {

    public WrapContentGridView(Context context) {
        super(context);
    }

    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec;
        // The size is shifted right by two because MeasureSpec keeps the mode in the top two bits,
        // so a size must fit in the remaining 30.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 以最大可用高度测量，使全部行都能显示
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        } else {
            expandSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

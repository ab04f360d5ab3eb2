/*
 * Gives each grid cell the width it is offered and a height equal to that width times the
 * fragment's scale, so every cell keeps the same aspect ratio. The ratio is read once, when this
 * class loads. computeScale must therefore run before the first cell is created for the
 * screen-based value to apply.
 */
package com.torrizo.app.activities.yqs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

@Deprecated
public class MoneyTreeItemLayout extends RelativeLayout {

    private static final double scale = MoneyTreeFragment.scale;

    public MoneyTreeItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MoneyTreeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTreeItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        // With a minimum of 0, getDefaultSize returns the spec size for AT_MOST and EXACTLY, and 0
        // for UNSPECIFIED.
        width = getDefaultSize(0, widthMeasureSpec);
        height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int childWidth;
        int childHeight;

        childWidth = getMeasuredWidth();
        // Example: a 472 px wide cell with a scale of 1.4635 gives (int) 690.77, so the height is
        // 690 px.
        childHeight = (int) (childWidth * scale);

        ///--MoneyTreeItemLayout宽高控制在1：MoneyTreeFragment.scale
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        android.util.Log.d("ServiceItemLayout", " childWidth " + childWidth + ", SACLE" + scale);
        android.util.Log.d("ServiceItemLayout", " childHeight " + childHeight);

        super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
    }
}

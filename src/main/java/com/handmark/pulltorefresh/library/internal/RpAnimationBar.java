/*
 * Progress bar that uses one drawable, built by LoadingDrawables.ProgressDrawableBuilder, as both
 * its progress and indeterminate drawable, and sizes itself to that drawable. The constructor
 * records the drawable's intrinsic size, and onMeasure reports that size plus padding in place of
 * what the parent offers.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RpAnimationBar extends ProgressBar {
    private Drawable drawable;

    public int drawableWidth;
    public int drawableHeight;

    public RpAnimationBar(Context context) {
        this(context, null);
    }

    public RpAnimationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RpAnimationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        drawable = createDrawable(context);
        if (drawable != null) {
            this.drawableWidth = drawable.getIntrinsicWidth();
            this.drawableHeight = drawable.getIntrinsicHeight();
            setProgressDrawable(drawable);
            setIndeterminateDrawable(drawable);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (drawable != null) {
            // Overrides the size super just measured: a 48x48 drawable with 8 px padding on every
            // side reports 64x64, whatever the measure specs allow.
            setMeasuredDimension(drawableWidth + getPaddingLeft() + getPaddingRight(), drawableHeight + getPaddingTop() + getPaddingBottom());
        }
    }

    private Drawable createDrawable(Context context) {
    	return new LoadingDrawables.ProgressDrawableBuilder(context).build();
    }
}

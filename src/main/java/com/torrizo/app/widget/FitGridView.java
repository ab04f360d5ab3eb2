/*
 * GridView that measures to the full height of all its rows instead of the space its parent
 * offers.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FitGridView extends GridView {

	public FitGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

	}

	public FitGridView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

	}

	// 避免显示不全，等于替换掉原来的测量高度就好
	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Shifting by two leaves the largest size that fits a MeasureSpec; with AT_MOST, the grid
		// takes the total height of its rows.
		final int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}

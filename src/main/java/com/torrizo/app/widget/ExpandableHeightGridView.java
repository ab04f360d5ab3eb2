/*
 * Lets a GridView take the full height of its content instead of scrolling itself, for use inside
 * a scrolling parent. When the expanded flag is set, onMeasure measures against a large AT_MOST
 * height and writes the result back as the layout height; otherwise it measures normally.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 去除原有gridview中的scrollview.
 * 
 */
public class ExpandableHeightGridView extends GridView {

	/**
	 * Off by default, so the view measures like a plain GridView until setExpanded(true).
	 */
	boolean expanded = false;

	public ExpandableHeightGridView(Context context) {
		super(context);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) { // 第一个参数指定了 GridView 控件的宽度。第二个则将高度设为 0xFFFFFF 并使用 AT_MOST 模式。

			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0xFFFFFF,
					MeasureSpec.AT_MOST));
			// 测量完成后，将布局高度设置为测得的高度
			// 便能够让 GridView 根据自身内容的多少去做合适的调整
			getLayoutParams().height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

	}

	/**
	 * Only stores the flag; no layout is requested, so it takes effect at the next measure pass.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}

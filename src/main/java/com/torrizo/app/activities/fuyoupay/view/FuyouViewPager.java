/*
 * A ViewPager whose swiping can be switched off. While setScrollable(false) is in effect, both
 * touch handlers return false without calling ViewPager, so no drag is intercepted and no page
 * swipe happens.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 重写的ViewPager
 */
public class FuyouViewPager extends ViewPager {

	// 是否可以滑动
	private boolean scrollEnabled = true;

	public FuyouViewPager(Context context) {
		super(context);
	}

	public FuyouViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置ViewPager是否可以滑动
	 * 
	 * @param enabled
	 *            true为可以滑动,false为不可滑动
	 */
	public void setScrollable(boolean enabled) {
		scrollEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollEnabled ? super.onTouchEvent(ev) : false;
	}
}

/*
 * Wraps ListView so that it intercepts touches only when its own check agrees and the gesture
 * detector reports a clearly vertical scroll. Horizontal drags therefore stay with scrolling child
 * rows.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 嵌套水平滚动视图控件的ListView
 * 
 * 实现思路为：在ListView中重写拦截方法，检测Touch事件
 * 并为其分配解析器
 */
public class ListViewHaveScrollView extends ListView {

	private GestureDetector gestureDetector;

	public ListViewHaveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

		gestureDetector = new GestureDetector(context, new ScrollGestureListener());

		this.setFadingEdgeLength(0);
	}

	public ListViewHaveScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		gestureDetector = new GestureDetector(context, new ScrollGestureListener());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Both conditions must hold. The detector returns true only from its onScroll, and the
		// Java && evaluates it only when super already wants to intercept.
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}

	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// 纵向滑动距离较大的时候，返回true让ListView捕获并滚动
			if (Math.abs(distanceY) >= Math.abs(distanceX) + 10) {
				return true;
			}
			return false;
		}
	}

}

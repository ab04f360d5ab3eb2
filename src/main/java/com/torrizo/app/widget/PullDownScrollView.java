/*
 * A ScrollView meant to sit directly inside a PullToRefreshView. On each move it decides whether a
 * downward drag at the top should pull the parent instead of scrolling, and reports the distance
 * to a PullDownScrollListener. On release or cancel while the parent is scrolled, it calls
 * onPullRelease. lastY holds the previous event's raw screen y, with -1 until the first event.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * @Description 下拉ScrollView
 */
public class PullDownScrollView extends ScrollView {
	
	private ViewConfiguration viewConfig;
	/**
	 * -1 marks that no event has been seen, which blocks a pull from the top before any earlier
	 * position exists.
	 */
	private float lastY = -1;
	private PullDownScrollListener scrollListener;
	private boolean loading = false;
	
	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PullDownScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public void setOnPullDownScrollListener(PullDownScrollListener onPullDownScrollListener) {
		scrollListener = onPullDownScrollListener;
	}
	
	private void init(Context context) {
		viewConfig = ViewConfiguration.get(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float y = ev.getRawY();
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// A pull needs a parent state other than 0, a set listener, and either content
			// scrolled to the top with a downward drag beyond the touch slop, or a parent already
			// pulled below 0. The cast requires the parent to be a PullToRefreshView.
			if((((PullToRefreshView) getParent()).getState()!=0 
					&&(( getScrollY() <= 0 && lastY != -1 && y - lastY > viewConfig.getScaledTouchSlop()) 
							|| ((PullToRefreshView) getParent()).getScrollY()<0))&&(scrollListener!=null)){
				
				Log.e("TAG", "scroll......");
				scrollListener.onPullScroll(y - lastY);
				lastY = y;
				// Consuming the move stops the ScrollView from scrolling its content during a
				// pull.
				return true;
			}
			
		}else if((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && scrollListener != null && ((ViewGroup) getParent()).getScrollY() != 0){
				// Release is reported only when the parent still has a nonzero scroll offset.
				scrollListener.onPullRelease();
		}
		// Updated on every other event, including ACTION_DOWN, so later deltas are measured from
		// the previous event.
		lastY = y;
		return super.onTouchEvent(ev);
	}
	
	public void setLoading(boolean b) {
		this.loading = b;
	}
	
	public interface PullDownScrollListener {
		public void onPullScroll(float y);
		
		public void onPullRelease();
	}
}

/*
 * A ListView meant to sit directly inside a PullToRefreshView. On each move it decides whether the
 * drag should pull the parent instead of scrolling the list, and sends the vertical distance to a
 * PullDownListener. On release or cancel while the parent is scrolled, it calls onPullRelease.
 * lastY holds the previous event's raw screen y for both branches.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * @Description 下拉ListView
 */
public class PullDownListView extends ListView {

	private ViewConfiguration viewConfig;
	private float lastY;
	private PullDownListener scrollListener;
	private boolean loading = false;

	public PullDownListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setOnPullDownScrollListener(
			PullDownListener onPullDownScrollListener) {
		scrollListener = onPullDownScrollListener;
	}

	private void init(Context context) {
		viewConfig = ViewConfiguration.get(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Screen coordinates keep the delta independent of the parent's own scroll offset while it
		// is being pulled.
		float y = ev.getRawY();
		// Lists with zero or one item never start a pull.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && getCount() > 1) {
			int firstVisibleItem = getFirstVisiblePosition();
			View firstView = getChildAt(0);
			// A pull needs a parent state other than 0, a set listener, and either a list at its
			// top with a downward drag beyond the touch slop, or a parent already pulled below 0.
			// At the top means first item 0 with its top within 3 px of the padding. The cast
			// requires the parent to be a PullToRefreshView.
			if ((((PullToRefreshView) getParent()).getState() != 0
					&& ((firstVisibleItem == 0
							&& firstView != null
							&& Math.abs(firstView.getTop()
									- getListPaddingTop()) < 3 && y - lastY > viewConfig
								.getScaledTouchSlop()) || ((PullToRefreshView) getParent())
								.getScrollY() < 0))
					&& (scrollListener != null)) {

				Log.e("TAG", "scroll......");
				scrollListener.onPullScroll(y - lastY);
				lastY = y;
				// Returning here consumes the move, so the list itself does not scroll during a
				// pull.
				return true;
			}

		} else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && scrollListener != null && ((ViewGroup) getParent()).getScrollY() != 0 ){
			scrollListener.onPullRelease();
		}
		// Every other event, including ACTION_DOWN, updates lastY, so the first move measures from
		// the down point.
		lastY = y;
		return super.onTouchEvent(ev);
	}

	public void setLoading(boolean b) {
		this.loading = b;
	}

	public interface PullDownListener {
		public void onPullScroll(float y);

		public void onPullRelease();
	}
}

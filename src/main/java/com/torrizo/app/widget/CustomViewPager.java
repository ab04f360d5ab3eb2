/*
 * A ViewPager that blocks interception by its parent ListView, and by that list's ancestors, from
 * touch down until up or cancel, so the list does not scroll while a page is being dragged.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class CustomViewPager extends ViewPager {

	/**
	 * Must be set before the first touch, because setParentScrollAble calls it on every down, up
	 * and cancel.
	 */
	private ListView parentListView;
	
	public void setParentListView(ListView listView){
		this.parentListView=listView;
	}


	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {		
	    super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//disable list view scroll
				setParentScrollAble(false);
				break;
				
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				//enable list view scroll
				setParentScrollAble(true);
				break;
				
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	private void setParentScrollAble(boolean flag){
		// flag true lifts the block and false sets it; the request also passes on to the
		// ListView's own parents.
		parentListView.requestDisallowInterceptTouchEvent(!flag);
	}	
}

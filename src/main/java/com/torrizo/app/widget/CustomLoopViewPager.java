/*
 * A LoopViewPager that, while a finger is down, stops its parent ListView and that list's
 * ancestors from taking over the gesture, so horizontal swipes stay with the pager.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.imbryk.viewPager.LoopViewPager;

public class CustomLoopViewPager extends  LoopViewPager {
	
	/**
	 * Must be set before the first touch, because setParentScrollAble uses it on down, up and
	 * cancel.
	 */
	private ListView parentListView;
	
	public void setParentListView(ListView listView){
		this.parentListView=listView;
	}


	public CustomLoopViewPager(Context context) {
		super(context);
	}

	public CustomLoopViewPager(Context context, AttributeSet attrs) {		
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
		// Move events pass through unchanged, and the pager's own intercept decision is kept.
		return super.onInterceptTouchEvent(ev);
	}
	
	
	private void setParentScrollAble(boolean flag){
		parentListView.requestDisallowInterceptTouchEvent(!flag);
	}

}

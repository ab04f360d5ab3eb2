/*
 * A ScrollView that takes over gestures normally for touches below the bottom of its first inner
 * child, but for touches above it only when the movement is mostly vertical.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
	private boolean touchInChild = false;
	private GestureDetector gestureDetector;
	
	public CustomScrollView(Context context, AttributeSet attrs){
		super(context, attrs);
		
		// Disable the fading edges
		setFadingEdgeLength(0);
		
		gestureDetector = new GestureDetector(new ScrollGestureListener());
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev){
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Check whether the touch is below the first inner child
			touchInChild = false;
			if (getChildCount() > 0) {
				ViewGroup group = (ViewGroup) getChildAt(0);
				if (group.getChildCount() > 0) {
					View listview = group.getChildAt(0);
					// Compares the touch with the child's bottom as seen on screen. With a child
					// 600 high scrolled by 200, its bottom sits at 400, so a touch at y 450 counts
					// as below it. The first child must be a ViewGroup.
					if(listview.getHeight() - getScrollY() < ev.getY()){
						touchInChild = true;
					} else {
						touchInChild = false;
					}
				}
			}
		}
		// The result from the last ACTION_DOWN holds for the rest of the gesture.
		if (touchInChild) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
		}
	}
	
	
	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * A scroll counts as vertical when the vertical distance beats the horizontal by more than
		 * 20 pixels: dx 5 and dy 30 pass, since 30 > 25.
		 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Response to the vertical dragging
			return Math.abs(distanceY) > (Math.abs(distanceX) + 20);
		}
	}

}

/*
 * A RelativeLayout that records the position of every touch event passing through it, in its own
 * coordinates, before normal dispatch to children. Other code reads the last position with
 * getTouchX and getTouchY, and the setters overwrite it until the next event.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.torrizo.app.util.LogUtil;

public class MyRelativeLayout extends RelativeLayout{
	private int touchX ;
	private int touchY;
	public int getTouchX() {
		return this.touchX;
	}
	
	public void setTouchX(int touchX) {
		this.touchX = touchX;
	}
	
	public int getTouchY() {
		return this.touchY;
	}
	
	public void setTouchY(int touchY) {
		this.touchY = touchY;
	}


	public MyRelativeLayout(Context context) {
		super(context);
	}
	
	public MyRelativeLayout(Context context, AttributeSet attrs){
		super(context,attrs);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The position is recorded before super dispatches, so it is updated even when no child
		// consumes the event; coordinates are truncated to int.
		touchX = (int)ev.getX();
		touchY = (int)ev.getY();
		LogUtil.logDebug("MyRelativeLayout", "xx: "+touchX + "  YY: "+ touchY);
		return super.dispatchTouchEvent(ev);
	}

	

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

}

/*
 * Measures a ListView at the full height of all its rows, so a scrolling parent shows every row.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class FitListView extends ListView {

	public FitListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FitListView(Context context) {
		super(context);
	}

	public FitListView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	// 父scrollview限制了该ListView，而使得ListView的高度为0，设置足够大让其显示
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        
        //去掉原来的View.MeassrSpec.EXACTLY，否则ListView将只有一行显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		// Shifting right by two keeps the size within the 30 bits a MeasureSpec leaves for size
		// after its two mode bits.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}

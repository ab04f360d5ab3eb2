/*
 * Small square preview of a gesture lock. On first measure it builds nine indicator cells, and
 * each draw paints every cell with the normal or the selected drawable according to its state.
 * setPath marks the cells a pattern passes through and redraws, so it works only once onMeasure
 * has filled the list.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.torrizo.app.R;

import java.util.ArrayList;
import java.util.List;

/** 
 * 指示手势锁
 */
public class IndicatorLockView extends View {
	Drawable normalDrawable;
	Drawable selectedDrawable;
	List<IndicatorCell> indicators;
	Context context;

	public IndicatorLockView(Context context) {
		super(context);
		indicators = new ArrayList<IndicatorCell>();
		this.context = context;
	}

	public IndicatorLockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public IndicatorLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}
	
	/**
	 * Runs only from the attribute constructors; the one-argument constructor creates indicators
	 * itself and leaves both drawables unset.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		indicators = new ArrayList<IndicatorCell>();
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLockView, 0, 0);
		
		try {
			// Styleable index 0 is the selected image and index 1 the normal one; recycling in
			// finally frees the array even if a read throws.
			selectedDrawable = ta.getDrawable(0);
			normalDrawable = ta.getDrawable(1);
		} finally {
			ta.recycle();
		}
		
		this.context = context;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width;
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		} else {
			// Without an exact width the view falls back to 50dp and ignores the height spec; at
			// density 2.0 that is 50*2+0.5=100.5, cast to 100 px on each side.
			width = dpToPx(context, 50);
		}
		createIndicators(width);
		setMeasuredDimension(width, width); // this is a square
	}
	
	private void createIndicators(int width) {
		// Cells are built only once, from the first measured width and the padding at that time;
		// later size or padding changes do not rebuild them.
		if (indicators.isEmpty()) {
			for (int i=0; i<9; i++)
				indicators.add(new IndicatorCell(i, width, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()));
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (IndicatorCell indicator : indicators) {
			// state 0: not part of the path
			if (indicator.getState() == 0) {
				normalDrawable.setBounds(indicator.getBounds());
				normalDrawable.draw(canvas);
			} else {
				selectedDrawable.setBounds(indicator.getBounds());
				selectedDrawable.draw(canvas);
			}
		}
	}

	public void setPath(List<PatternDot> path) {
		for (IndicatorCell indicator : indicators)
			indicator.setState(0);
		
		// Every cell is reset first, so only the dots in this path end up selected; each dot index
		// must fall within 0..8.
		for (PatternDot dot : path)
			indicators.get(dot.getIndex()).setState(1);
		
		invalidate();
	}

	private int dpToPx(Context context, int dp) {
		return context != null ? (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f) : dp;
	}
}

/*
 * Square arc indicator. onMeasure picks the smaller side and derives the stroke width and the arc
 * bounds from it. onDraw then sweeps an arc from 12 o'clock clockwise in proportion to progress
 * over a max of 100.
 */
package com.talvolio.hetaolivenessdetection.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotaterView extends View {
	private int strokeWidth = -1;
	private int max = 100;
	private int progress = 10;
	private int colour = 0xffff0000;
	private Paint paint = new Paint();
	private RectF arcRect = new RectF();

	public RotaterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// make width equals height
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int size = widthSpecSize > heightSpecSize ? heightSpecSize
				: widthSpecSize;
		
		setMeasuredDimension(size, size);

		// scale stroke width with radius
		strokeWidth = (size / 2) / 30;
		arcRect.set(strokeWidth, strokeWidth, size - strokeWidth, size
				- strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setDither(true); // 防抖动
		paint.setAntiAlias(true); // 抗锯齿
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(colour);
		paint.setStyle(Paint.Style.STROKE);

		canvas.drawArc(arcRect, -90, 360 * (((float) progress) / max), false,
				paint);
		paint.reset();
	}

	public void setColour(int colour) {
		// Only stored; the new colour shows at the next redraw, such as the one setProgress
		// triggers.
		this.colour = colour;
	}

}

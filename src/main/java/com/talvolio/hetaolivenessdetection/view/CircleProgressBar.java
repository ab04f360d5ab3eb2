/*
 * Square progress ring. onMeasure takes the smaller measured side and rescales stroke width and
 * radius to fit it. onDraw paints a black full circle, then a cyan arc over it for progress out of
 * max. setProgress redraws at once; setMax only shows at the next draw.
 */
package com.talvolio.hetaolivenessdetection.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.u51.faceplus.R;

/**
 * custom circular progress view
 *
 */
public class CircleProgressBar extends View {

	private int max = 100;
	private int strokeWidth = 20, radius = 75;
	SweepGradient gradient = null;
	private Paint paint = new Paint();
	private RectF rect = new RectF();
	private Bitmap bitmap ;
	private final TextPaint textPaint = new TextPaint();

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.circle);
		gradient = new SweepGradient(getWidth() / 2, getHeight() / 2,
				new int[] { 0xFFFE9A8E, 0xFF3FD1E4, 0xFFDC968E }, null);
	}
	private int progress = 100;

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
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

		// scale stroke width with radius
		int raw = radius + strokeWidth;
		// Keeps the stroke-to-radius proportion within half the size: with the defaults 20 and 75
		// and size 300, stroke becomes 150*20/95 = 31 and radius 150*75/95 = 118. Later passes
		// scale from the values left by the previous pass.
		int newStrokeWidth = (size / 2) * strokeWidth / raw;
		int newRadius = (size / 2) * radius / raw;
		// When the size is too small to give a positive sum, the previous values are kept.
		if (newStrokeWidth + newRadius > 0) {
			strokeWidth = newStrokeWidth;
			radius = newRadius;
		}

		setMeasuredDimension(size, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true); // 抗锯齿
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);

		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		// Centring at radius + strokeWidth keeps the ring's outer edge inside the measured square.
		canvas.drawCircle(radius + strokeWidth, radius + strokeWidth, radius,
				paint);

		paint.setColor(0xFF3FD1E4);
		rect.set(strokeWidth, strokeWidth, radius*2+strokeWidth, radius*2+strokeWidth);
		// Starts at 12 o'clock (-90 degrees) and sweeps clockwise; progress 25 of 100 gives 90
		// degrees.
		canvas.drawArc(rect, -90, 360 * (((float) progress) / max), false,
				paint);

		paint.reset();
	}
}

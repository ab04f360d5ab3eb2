/*
 * Draws one drawable at its intrinsic size in one of two modes chosen by progressMode. In mode 1,
 * start() builds a repeating 500 ms linear AlphaAnimation. onDraw samples it every frame, turns it
 * into a rotation angle and requests the next frame itself, until onDetachedFromWindow cancels and
 * clears the animation. In mode 2, onDraw scales and rotates the drawable from progress;
 * setProgress does not redraw, and start() in that mode only invalidates. The mode must be set
 * before start(), since start() builds the animation only for mode 1.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.torrizo.app.R;

public class CircleProgressBar extends View {

	private Drawable progressDrawable;
	/**
	 * 1 spins the drawable and 2 scales and rotates it by progress; onDraw draws nothing for any
	 * other value.
	 */
	private int progressMode;

	private int spinSpeed;
	private float rotation;
	/**
	 * Degrees in mode 2, driving both the rotation and, up to 360, the scale.
	 */
	private float progress;
	
	/**
	 * Non-null only from start() in mode 1 until the view is detached; onDraw rotates the drawable
	 * only while it is set.
	 */
	private AlphaAnimation animation;
	private Transformation transformation;
	private LinearInterpolator interpolator;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressMode = 1;
		rotation = 360f;
		progress = 0;
		spinSpeed = 13;
		loadDrawable(context);
	}
	
	public CircleProgressBar(Context context) {
		super(context);
		progressMode = 1;
		rotation = 360f;
		progress = 0;
		spinSpeed = 13;
		loadDrawable(context);
	}

	private void loadDrawable(Context context)
	{
		Resources res = context.getResources();
		progressDrawable = res.getDrawable(R.drawable.circel_progress_l);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measure specs are ignored here, so the view always takes the drawable's intrinsic
		// width and height whatever the layout asks for.
		setMeasuredDimension(progressDrawable.getIntrinsicWidth(), progressDrawable.getIntrinsicHeight());
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(animation != null) {
			animation.cancel();
			// Clearing the field ends the self-repeating redraw in onDraw; spinning again needs a
			// new start() call.
			animation = null;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int iWidth = getWidth();
		int iHeight = getHeight();
		progressDrawable.setBounds(0, 0, iWidth, iHeight);
		
		switch (progressMode) {
		
			case 1: 
				canvas.save();
				long time = getDrawingTime();
				if(animation != null) {
					animation.getTransformation(time, transformation);
					// The alpha falls linearly from 1 to 0 every 500 ms, so rotation runs from 360
					// down to 0. At 125 ms alpha is 0.75, rotation 270, and the canvas turns by
					// -270 degrees about the centre, taken as integer halves of the size.
					rotation = transformation.getAlpha() * 360f;
					canvas.rotate(-rotation, (float) (iWidth / 2), (float) (iHeight / 2));
					// Asking for another frame from inside onDraw keeps the spin going without an
					// external timer.
					postInvalidate();
				}
				progressDrawable.draw(canvas);
				canvas.restore();
				break;
			
			case 2: 
				canvas.save();
				float fRate = progress / 360f;
				// The scale is capped at 1: progress 180 gives half size turned 180 degrees, while
				// progress 720 gives full size turned 720.
				float fRealRate = fRate > 1.0f ? 1.0f : fRate;
				canvas.scale(fRealRate, fRealRate, (float) (iWidth / 2), (float) (iHeight / 2));
				canvas.rotate(progress, (float) (iWidth / 2), (float) (iHeight / 2));
				progressDrawable.draw(canvas);
				canvas.restore();
				break;
		}
	}

	public void start() {
		switch (progressMode)
		{
			default:
				break;
				
			case 1:
				if (interpolator == null) {
					interpolator = new LinearInterpolator();
				}
				if (transformation == null) {
					transformation = new Transformation();
				} else {
					// Reusing the existing objects means a repeated start() begins the cycle again
					// from alpha 1.
					transformation.clear();
				}
				if (animation == null) {
					animation = new AlphaAnimation(1f, 0f);
				} else {
					animation.reset();
				}

				animation.setRepeatMode(Animation.RESTART);
				animation.setRepeatCount(Animation.INFINITE);
				animation.setDuration(500L);
				animation.setInterpolator(interpolator);
				// START_ON_FIRST_FRAME makes the animation's clock begin at the first
				// getTransformation call in onDraw, not when start() runs.
				animation.setStartTime(Animation.START_ON_FIRST_FRAME);
				invalidate();
				break;
				
			case 2:
				invalidate();
				break;
		}
	}

	public float getSpinSpeed()
	{
		return spinSpeed;
	}
	
	public void setSpinSpeed(int iSpinSpeed)
	{
		spinSpeed = iSpinSpeed;
	}
	
	public void setProgressMode(int progressMode)
	{
		this.progressMode = progressMode;
	}

	public int getProgressMode() {
		return progressMode;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float fProgress) {
		progress = fProgress;
	}
}

/*
 * An ImageView that can play a Movie in place of its drawable. setMovie stores the movie, its size
 * and a scale, then requests layout and a redraw. onMeasure then uses that size, and onDraw draws
 * the current frame and invalidates again, so frames keep coming while a movie is set. With no
 * movie the view measures and draws as a plain ImageView.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PowerImageView extends ImageView {

	private Movie movie;
	private int movieWidth, movieHeight;
	private float scale;
	/**
	 * 0 means the clock has not started; drawFrame sets it on the first frame and clears it after
	 * each full loop.
	 */
	private long startTime;

	public PowerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PowerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PowerImageView(Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (movie != null) {
			setMeasuredDimension(movieWidth, movieHeight);
		}
	}
	
	public void setMovie(Movie movie, int movieWidth, int movieHeight, float scale) {
		this.movieWidth = movieWidth;
		this.movieHeight = movieHeight;
		this.scale = scale;
		this.movie = movie;
		requestLayout();
		invalidate();
	}

	/**
	 @param canvas canvas to draw into
	 @return true if a full loop of the movie has been played, false otherwise
	 **/
	private boolean drawFrame(Canvas canvas) {
		final long curTime = SystemClock.uptimeMillis();

		if (startTime == 0) {
			startTime = curTime;
		}

		int dur = movie.duration();
		if (dur == 0) {
			// A zero duration is replaced by 1000 ms so the modulo below never divides by zero.
			dur = 1000;
		}

		// Elapsed time wraps within one loop: if the start was 1000, now is 3500 and dur is 2000,
		// the frame shown is at 500 ms.
		int relTime = (int) ((curTime - startTime) % dur);
		// The canvas is scaled before drawing; the measured size comes from setMovie unchanged.
		canvas.scale(scale, scale);
		movie.setTime(relTime);
		movie.draw(canvas, 0f, 0f);

		// Once a full duration has passed the clock is cleared, so the next frame restarts timing
		// from 0.
		if ((curTime - startTime) >= dur) {
			startTime = 0;
			return true;
		}
		return false;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(this.movie==null){
			super.onDraw(canvas);
		}else{
			drawFrame(canvas);
			// Invalidating from onDraw schedules the next frame, which keeps the animation running
			// while a movie is set.
			invalidate();
		}
	}


}

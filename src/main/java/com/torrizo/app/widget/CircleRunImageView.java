/*
 * Moves a square bitmap around a circle of radius pixels, one step per drawn frame. The attribute
 * constructor reads radius, size and the drawable, then scales the bitmap to size by size. onDraw
 * works out the position for the current frame and draws the bitmap there. While running is true
 * it also invalidates itself, so the view redraws continuously, and setSearchIsRunning stops or
 * resumes that loop.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.torrizo.app.R;

/**
 * show Circle Image move in the circle template
 * 
 * radius controle the Circle template radius size
 * 
 */

public class CircleRunImageView extends View {

	private Paint paint;
	private Matrix matrix;

	private BitmapDrawable image;
	private int radius = 50;
	/**
	 * Added to the angle once per frame; because frame wraps at 100, the path repeats every 100
	 * frames.
	 */
	private double angleIncrement = 6.283185307179587D / 100;

	/**
	 * Stays in 0..99 because of the modulo in onDraw.
	 */
	private int frame = 0;
	private int size = 50;
	
	private boolean running=true;
	
	public CircleRunImageView(Context context) {
		super(context);
		init(context);
	}

	public CircleRunImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CircleRunImage);
	
		radius = a.getDimensionPixelOffset(0, 5);
		size = a.getDimensionPixelOffset(2, 10);
		// The drawable attribute must be present and be a BitmapDrawable, since the cast and
		// getBitmap below depend on it.
		image = (BitmapDrawable) a.getDrawable(1);
		
		// A 100 by 100 image with size 50 is scaled by 0.5 on each axis, giving a 50 by 50 bitmap.
		Bitmap bm = image.getBitmap();
		//create the matrix object
		Matrix matrix = new Matrix();
		//resize the bit map
		matrix.postScale(((float)size)/((float)(image.getIntrinsicWidth())),
				(float)size/(float)image.getIntrinsicHeight());
		//recreate the new Bitmap
		Bitmap resizeBmp = Bitmap.createBitmap(bm, 0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight(),
                matrix, true);
		
		image = new BitmapDrawable(resizeBmp);

		
		a.recycle();

		init(context);
	}

	public void init(Context context) {
		this.matrix = new Matrix();

		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setPathEffect(null);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setStrokeWidth(10.0F);
		this.paint.setColor(Color.RED);

		if (this.image != null) {
			this.image.setBounds(0, 0, this.size, this.size);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(running)
		{
			this.frame += 1;
			this.frame %= 100;
			
		}

		// At frame 0 the angle gives x about 0 and y about -radius; at frame 25 it gives x about
		// radius and y about 0. With radius 50 and the canvas moved by (50, 50), the bitmap's
		// top-left corner goes from (50, 0) to (100, 50).
		float x = (float) (this.radius * Math.cos(4.71238898038469D
				+ this.angleIncrement * this.frame));
		float y = (float) (this.radius * Math.sin(4.71238898038469D
				+ this.angleIncrement * this.frame));

		canvas.save();
		canvas.translate(this.radius, this.radius);

		this.matrix.setTranslate(x, y);

		// With no image, as after the one-argument constructor, nothing is drawn.
		boolean drawable = this.image instanceof BitmapDrawable;
		if (drawable) {
			canvas.drawBitmap(this.image.getBitmap(),
					this.matrix, this.paint);
		}

		canvas.restore();
		
		// Each redraw advances one frame, so the speed of the motion follows the display's draw
		// rate.
		if(running)
			invalidate();
	}

	public void setSearchIsRunning(Boolean runing)
	{
		this.running =runing;
		
		// Stopping resets to frame 0, so the last redraw shows the starting position.
		if(!running)
			this.frame = 0 ;
		invalidate();
	}
}

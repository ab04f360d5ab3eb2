/*
 * Draws a 5-pixel stroked box over a face reported by the liveness detector. setFaceInfo stores
 * the frame's rectangle, or null to hide the box, and posts a redraw. onDraw scales the
 * rectangle's edges by the view size, so they are fractions of it, and mirrors the box
 * horizontally while frontal is true.
 */
package com.talvolio.hetaolivenessdetection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FaceMask extends View {
	Paint paint = null;
	RectF faceRect = new RectF();
	RectF maskRect = null;
	private int strokeColor = 0xFF00B4FF;
	private int alertColor = 0xFFFF0000;

	private boolean frontal = true;

	public FaceMask(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskRect = new RectF();
		paint = new Paint();
		paint.setColor(strokeColor);
		paint.setStrokeWidth(5);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setFaceInfo(com.megvii.livenessdetection.b_2 frame) {
		if (frame != null) {
			faceRect = frame.b();
		} else {
			faceRect = null;
		}

		postInvalidate();
	}

	public void setFrontal(boolean frontal) {
		this.frontal = frontal;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Reads the field once so the null check and the drawing use the same reference even if
		// setFaceInfo runs in between.
		RectF faceRect = this.faceRect;
		if (faceRect != null) {
			if (frontal) {
				// Mirrors horizontally: with left 0.2, right 0.5 and width 1000 the box spans x
				// 500 to 800.
				maskRect.set(getWidth() * (1 - faceRect.right), getHeight()
						* faceRect.top, getWidth() * (1 - faceRect.left),
						getHeight() * faceRect.bottom);
			} else {
				maskRect.set(getWidth() * faceRect.left, getHeight()
						* faceRect.top, getWidth() * faceRect.right,
						getHeight() * faceRect.bottom);
			}

			canvas.drawRect(maskRect, paint);
		}
	}
}

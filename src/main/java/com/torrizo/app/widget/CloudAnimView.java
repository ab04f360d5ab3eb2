/*
 * Custom View animation: a cloud drawable, and once start() runs, an icon that rises out of the
 * cloud while fading in, then spins in place until finish() is called. After finish(), the icon
 * turns to an upright angle, then rises and fades out while a completion icon rises and fades in
 * and the StopCallback fires once. A message with a progress line slides down and fades in below
 * the cloud. The inner drawing classes share the outer fields state, rotation, movingOffset,
 * completionOffset, iconX and iconY. Each frame advances these by fixed steps and calls
 * postInvalidate, so the speed depends on frame rate.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.torrizo.app.R;

public class CloudAnimView extends View {

	private StopCallback stopCallback;

	/**
	 * Animation phase: 1 means the icon is rising, 2 means it is spinning, and 3 (set by finish)
	 * means it is winding down.
	 */
	private int state = 1;
	private float screenWidth;
	private float density;
	private Drawable cloudImage;
	private Drawable movingDrawable;
	private Drawable completeDrawable;

	private int textColor;
	private float textSize;

	private TextPaint textPaint;
	private String message = "正在搜索账单...";
	private String progressSuffix = "\n完成@1%";
	private int progress;

	private boolean animating;
	private boolean completionStarted;

	private float cloudWidth;
	private float cloudHeight;

	private CloudBody cloud;
	private MovingIcon movingIcon;
	private CompletionIcon completionIcon;

	public CloudAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth() + 0.0f;
		density = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Cloud_Anim_View);
		// onMeasure reads this drawable's intrinsic size, so the styleable must supply attribute
		// 0.
		cloudImage = a.getDrawable(0);
		movingDrawable = a.getDrawable(2);
		completeDrawable = a.getDrawable(1);
		textColor = a.getColor(3, Color.parseColor("#2B85CF"));
		// The default of 18 is raw pixels, not scaled by density.
		textSize = a.getDimension(4, 18);
		a.recycle();
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(textSize);
	}

	public void setOnStopCallBackListener(StopCallback callback) {
		this.stopCallback = callback;
	}

	/**
	 * Only enables drawing of the icon and text; later frames are requested by the drawing code
	 * itself.
	 */
	public void start() {
		animating = true;
		postInvalidate();
	}

	/**
	 * Takes effect on the next frame, which the spinning phase keeps requesting.
	 */
	public void finish() {
		state = 3;
	}
	
    /**
     * Does not invalidate, unlike the two setters below; the new values show on the next drawn
     * frame.
     */
    public void setMessageAndProgress(String message, int progress) {
        this.progress = progress;
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
        this.invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

	public int getScreenWidth() {
		return (int) screenWidth;
	}
	
    public float getWidthRate(){
        return 0.2f;
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		float height = cloudImage.getIntrinsicHeight() + 0.0f;
		height *= density;
		float width = cloudImage.getIntrinsicWidth() + 0.0f;
		width *= density;
		Log.d("CloudAnimView", "height " + height);
		Log.d("CloudAnimView", "width " + width);
		// Worked example: a 1080 px screen and a 200x120 drawable give cloudWidth 324 and
		// cloudHeight 120*(324/200)=194.4, since density cancels out in the ratio.
		cloudWidth = screenWidth * 0.3f;
		cloudHeight = height * (cloudWidth / width);
		// The incoming specs are ignored; the view is twice the cloud's width and 1.8 times its
		// height, so 648x349 in the example.
		setMeasuredDimension((int) cloudWidth * 2, (int) (cloudHeight * 1.8f));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Created lazily because cloudWidth and cloudHeight are only known after measuring.
		if (cloud == null) {
			cloud = new CloudBody((int) cloudWidth, (int) cloudHeight);
		}
		cloud.drawCloud(canvas);
		if (animating) {
			if (movingIcon == null) {
				// Icons are square, a quarter of the cloud width (81 px in the example).
				movingIcon = new MovingIcon((int) cloudWidth / 4, (int) cloudWidth / 4);
			}
			movingIcon.drawMovingIcon(canvas, cloud);
			if (completionStarted) {
				if (completionIcon == null) {
					completionIcon = new CompletionIcon((int) cloudWidth / 4, (int) cloudWidth / 4);
				}
				completionIcon.drawCompletion(canvas, cloud);
			}
			drawText(canvas);
		}
	}
	
	private int textOffset;

	private void drawText(Canvas canvas) {
		canvas.save();
		// toX ends up as 0.5*cloudHeight + 5 dp, the distance the text slides; it starts at half
		// the cloud height and is centred on x = cloudWidth.
		float toX = cloudHeight;
		toX += 5 * density;
		float baseStartX = 0.5f * cloudHeight;
		float width;
		float textWidth = textPaint.measureText(TextUtils.isEmpty(message) ? "" : message);
		width = textWidth;
		canvas.translate(cloudWidth - (width / 2f), textOffset + baseStartX);
		toX -= baseStartX;
		// Moves 4 px per frame until it passes toX; for example, with toX 112.2, textOffset stops
		// at 116.
		if (textOffset <= toX) {
			textOffset ++;
			textOffset ++;
			textOffset ++;
			textOffset ++;
		}
		// Fades in proportionally; offset 56 of 112.2 gives alpha 127, clamped to 255 at the end.
		int alpha = (int) (textOffset/ toX * 255.0f);
		alpha = alpha > 255 ? 255 : alpha;
		textPaint.setAlpha(alpha);
		if (progress > 100) {
		    progress = 100;
		}
		// Below 100 the suffix's placeholder becomes the number, so progress 42 gives message +
		// "\n完成42%"; at 100 only the message is shown.
		String content = progress == 100 ? message : message + (progressSuffix.replace("@1", progress+""));
		// The layout width is the message's single-line width, so the progress line is centred
		// within it.
		StaticLayout layout = new StaticLayout(content, textPaint, (int) width, Layout.Alignment.ALIGN_CENTER, 1f,
				0, true);
		layout.draw(canvas);
		canvas.restore();
	}

	private class CloudBody {

		private Rect bounds;
		private int halfHeight;
		private int fullWidth;
		private int width;
		private int height;
		
		public CloudBody(int width, int height) {
			bounds = new Rect();
			// Places the cloud horizontally centred in a view twice its width, touching the top.
			bounds.set(width / 2, 0, width / 2 + width, height);
			this.width = width;
			this.height = height;
			this.fullWidth = width;
			this.halfHeight = height / 2;
		}

		public void drawCloud(Canvas canvas) {
			CloudAnimView.this.cloudImage.setBounds(bounds);
			CloudAnimView.this.cloudImage.draw(canvas);
		}

		/**
		 * The cloud width also equals the view's horizontal centre, which the icons use to centre
		 * themselves.
		 */
		public int getWidth2() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	private class MovingIcon {

		private Rect bounds;
		private int width;
		private int height;

		public MovingIcon(int width, int height) {
			bounds = new Rect();
			bounds.set(0, 0, width, height);
			this.width = width;
			this.height = height;
		}

		public void drawMovingIcon(Canvas canvas, CloudBody cloud) {
			CloudAnimView.this.movingDrawable.setBounds(bounds);
			if (state == 1) {
				canvas.save();
				// The icon starts at the cloud's bottom edge and moves up by movingOffset.
				canvas.translate((cloud.getWidth2()) - (width / 2), cloud.getHeight() - CloudAnimView.this.movingOffset);
				// Rise distance; with a cloud height of 194 and an icon height of 81 it is
				// 97+27=124, so the offset goes 0, 4, …, 128 before the phase ends.
				int fromY = (cloud.getHeight() / 2) + (height / 3);
				if (CloudAnimView.this.movingOffset <= fromY) {
					CloudAnimView.this.movingOffset = CloudAnimView.this.movingOffset + 1;
					CloudAnimView.this.movingOffset = CloudAnimView.this.movingOffset + 1;
					CloudAnimView.this.movingOffset = CloudAnimView.this.movingOffset + 1;
					CloudAnimView.this.movingOffset = CloudAnimView.this.movingOffset + 1;
					postInvalidate();
					int alpha = (int) (((CloudAnimView.this.movingOffset + 0.0f) / ((fromY + 0.0f))) * 255.0f);
					alpha = alpha > 255 ? 255 : alpha;
					CloudAnimView.this.movingDrawable.setAlpha(alpha);
				} else {
					// Records where the rise stopped (122, 66 in the example) so that the spin and
					// the exit start from there.
					iconX = (cloud.getWidth2()) - (width / 2);
					iconY = cloud.getHeight() - CloudAnimView.this.movingOffset;
					state = 2;
					postInvalidate();
					CloudAnimView.this.movingDrawable.setAlpha(255);
				}
				CloudAnimView.this.movingDrawable.draw(canvas);
				canvas.restore();
			} else if (state == 2) {
				canvas.save();
				canvas.translate(CloudAnimView.this.iconX, CloudAnimView.this.iconY);
				// Spins about the icon's centre, 3 degrees per frame.
				canvas.rotate(rotation, width / 2, height / 2);
				// The check runs before the increment, so after 360 the angle continues at 3.
				if (rotation >= 360) {
					rotation = 0;
				}
				CloudAnimView.this.rotation = CloudAnimView.this.rotation + 1;
				CloudAnimView.this.rotation = CloudAnimView.this.rotation + 1;
				CloudAnimView.this.rotation = CloudAnimView.this.rotation + 1;
				postInvalidate();
				CloudAnimView.this.movingDrawable.draw(canvas);
				canvas.restore();
			} else if (state == 3) {
				canvas.save();
				// Angles stay multiples of 3, so an angle below 180 steps up to exactly 180.
				if (rotation != 0 && rotation != 180 && rotation != 360) {
					// 先转到 0 或 180 度再开始淡出
					canvas.translate(iconX, iconY);
					canvas.rotate(rotation, width / 2, height / 2);
					// An angle above 180 snaps straight to 0 rather than turning further.
					if (rotation >= 360 || rotation >= 180) {
						rotation = 0;
					} else {
						rotation ++;
						rotation ++;
						rotation ++;
						movingDrawable.draw(canvas);
					}
					// Clears the offset so the exit rise starts at iconY.
					movingOffset = 0;
					postInvalidate();
				} else {
					// The exit distance carries the icon's top above the view; in the example
					// 194-66+81=209.
					int fromY = cloud.getHeight() - iconY + height;
					canvas.translate(iconX, iconY - movingOffset);
					if (movingOffset <= fromY) {
						movingOffset ++;
						movingOffset ++;
						movingOffset ++;
						movingOffset ++;
						// The completion icon starts rising alongside the outgoing icon's fade.
						completionStarted = true;
						postInvalidate();
					}
					int alpha = 255 - (int) (((movingOffset + 0.0f)  / ((fromY + 0.0f))) * 255.0f);
					// After the offset passes fromY, 255 minus the ratio goes negative, so it is
					// clamped to 0.
					alpha = alpha > 255 ? 255 : (alpha < 0 ? 0 : alpha);
					movingDrawable.setAlpha(alpha);
					movingDrawable.draw(canvas);
				}
				canvas.restore();
			}
		}
	}

	private class CompletionIcon {

		private Rect bounds;
		private int width;
		private int height;
		private int stopNotified = 0;

		public CompletionIcon(int width, int height) {
			bounds = new Rect();
			bounds.set(0, 0, width, height);
			this.width = width;
			this.height = height;
		}

		public void drawCompletion(Canvas canvas, CloudBody cloud) {
			CloudAnimView.this.completeDrawable.setBounds(bounds);
			canvas.save();
			// Same rise and fade-in path as phase 1, driven by completionOffset; after that it
			// stays opaque with no further invalidation.
			canvas.translate((cloud.getWidth2()) - (width / 2), cloud.getHeight() - CloudAnimView.this.completionOffset);
			int fromY = (cloud.getHeight() / 2) + (height / 3);
			if (CloudAnimView.this.completionOffset <= fromY) {
				CloudAnimView.this.completionOffset = CloudAnimView.this.completionOffset + 1;
				CloudAnimView.this.completionOffset = CloudAnimView.this.completionOffset + 1;
				CloudAnimView.this.completionOffset = CloudAnimView.this.completionOffset + 1;
				CloudAnimView.this.completionOffset = CloudAnimView.this.completionOffset + 1;
				postInvalidate();
				int alpha = (int) (((CloudAnimView.this.completionOffset + 0.0f) / ((fromY + 0.0f))) * 255.0f);
				alpha = alpha > 255 ? 255 : alpha;
				CloudAnimView.this.completeDrawable.setAlpha(alpha);
			} else {
				CloudAnimView.this.completeDrawable.setAlpha(255);
			}
			CloudAnimView.this.completeDrawable.draw(canvas);
			canvas.restore();
			// Fires on the first completion frame, not when the rise ends; if no callback is set
			// yet the counter stays 0, so a callback set later fires on its next draw.
			if (stopCallback != null && stopNotified == 0) {
				stopCallback.onStop();
				stopNotified = stopNotified + 1;
			}
		}
	}

	public static interface StopCallback {
		public void onStop();
	}

	/**
	 * Degrees of spin and pixel offsets are shared between onDraw's inner drawing classes and
	 * persist across frames.
	 */
	private int rotation;
	private int movingOffset;
	private int completionOffset;
	private int iconX;
	private int iconY;

}

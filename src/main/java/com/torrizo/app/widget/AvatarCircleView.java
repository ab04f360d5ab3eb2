/*
 * Draws a fixed-size avatar as three stacked layers: an optional background, the avatar image and
 * an optional overlay. The size comes from the background's intrinsic size, or from the overlay's
 * if there is no background. The avatar is inset from that size by a padding. Every avatar setter,
 * including the ImageView image setters routed here, falls back to the default drawable on null,
 * gives the new drawable the padded bounds and requests a redraw.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrizo.app.R;

public class AvatarCircleView extends ImageView {

	private Drawable overlayDrawable;
	private Drawable backgroundDrawable;
	private Drawable avatarDrawable;
	private Drawable defaultDrawable;
	private Rect bounds = new Rect();
	private int imageWidth;
	private int imageHeight;

	public AvatarCircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attribute indices used: 0 overlay, 1 default avatar, 2 background, 3 padding.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CustomAvatar);
		defaultDrawable = a.getDrawable(1);
		avatarDrawable = defaultDrawable;
		int padding = (int) a.getDimension(3, 0);
		overlayDrawable = a.getDrawable(0);
		backgroundDrawable = a.getDrawable(2);
		// A background takes priority over the overlay for sizing. With neither, both sizes stay 0
		// and the view measures as empty.
		if (backgroundDrawable == null && overlayDrawable != null) {
			imageWidth = overlayDrawable.getIntrinsicWidth();
			imageHeight = overlayDrawable.getIntrinsicHeight();
		} else if (backgroundDrawable != null) {
			imageWidth = backgroundDrawable.getIntrinsicWidth();
			imageHeight = backgroundDrawable.getIntrinsicHeight();
		}
		a.recycle();

		if (backgroundDrawable != null) {
			backgroundDrawable.setBounds(0, 0, imageWidth, imageHeight);
		}
		if (overlayDrawable != null) {
			overlayDrawable.setBounds(0, 0, imageWidth, imageHeight);
		}

		// Example: a 48x48 background with padding 4 gives avatar bounds (4, 4, 44, 44), so the
		// avatar sits inside the background and overlay rings.
		bounds.set(padding, padding, imageWidth - padding,
				imageHeight - padding);
		avatarDrawable.setBounds(bounds);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's measure specs, so layout_width and layout_height cannot enlarge or
		// shrink the drawn size.
		setMeasuredDimension(imageWidth, imageHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try
		{
			canvas.save();
			if (backgroundDrawable != null) {
				backgroundDrawable.draw(canvas);
			}
			if (avatarDrawable instanceof BitmapDrawable)
			{
				// A missing or recycled bitmap cannot be drawn, so the default replaces it. The
				// swap persists for later draws. The default already has the padded bounds from
				// construction.
				if (((BitmapDrawable)avatarDrawable).getBitmap() == null ||
					((BitmapDrawable)avatarDrawable).getBitmap().isRecycled())
				{
					avatarDrawable = defaultDrawable;
				}
			}
			// Drawing order sets the stacking: the overlay is painted last, so it covers the
			// avatar's edges.
			avatarDrawable.draw(canvas);
			if (overlayDrawable != null) {
				overlayDrawable.draw(canvas);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
	}

	public void setAvatar(int resId) {
		// Like the other overloads, this applies the padded bounds to the new drawable.
		avatarDrawable = getResources().getDrawable(resId);
		avatarDrawable.setBounds(bounds);
		invalidate();
	}

	public void setAvatar(Drawable draw) {
		// A null drawable restores the default rather than leaving the avatar empty.
		if (draw == null) {
			avatarDrawable = defaultDrawable;
		} else {
			avatarDrawable = draw;
		}
		avatarDrawable.setBounds(bounds);
		invalidate();
	}

	public void setAvatar(Bitmap bitmap){
		if (bitmap == null) {
			avatarDrawable = defaultDrawable;
		} else {
			// The new drawable has no bounds until the next line, so it must get the padded rect
			// before the redraw.
			avatarDrawable = new BitmapDrawable(bitmap);
		}
		avatarDrawable.setBounds(bounds);
		invalidate();
	}
	
	/**
	 * The ImageView image setters are redirected, so images set from code or XML become the
	 * layered avatar.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		setAvatar(bm);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		setAvatar(drawable);
	}

	@Override
	public void setImageResource(int resId) {
		setAvatar(resId);
	}
}

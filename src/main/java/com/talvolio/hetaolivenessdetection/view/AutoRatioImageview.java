/*
 * Image view that sizes one side from the other: preferMode 0 keeps the measured width and derives
 * the height, any other mode keeps the height and derives the width. The factor is the ratio
 * attribute or, while ratio is negative (the default), the drawable's intrinsic aspect. Only the
 * two-argument constructor reads these attributes; the other constructors keep the defaults.
 */
package com.talvolio.hetaolivenessdetection.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.u51.faceplus.R;

/**
 * imageview that measure with auto ratio
 *
 */
public class AutoRatioImageview extends ImageView {
	private float ratio = -1.0f;
	private int preferMode = 0;

	public AutoRatioImageview(Context context) {
		super(context);
	}

	public AutoRatioImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AutoRatioImageView);
		if (null != a) {
			ratio = a.getFloat(R.styleable.AutoRatioImageView_ratio, -1.0f);
			preferMode = a.getInt(R.styleable.AutoRatioImageView_prefer, 0);
		}
	}

	public AutoRatioImageview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (ratio < 0) {
			if (getDrawable() == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				int w = getDrawable().getIntrinsicWidth();
				int h = getDrawable().getIntrinsicHeight();
				if (preferMode == 0) {
					// A 200x100 drawable measured at width 600 gets height 600 * 100 / 200 = 300.
					setMeasuredDimension(widthSize, widthSize * h / w);
				} else {
					setMeasuredDimension(heightSize * w / h, heightSize);
				}
			}
		} else {
			if (preferMode == 0) {
				// Ratio is height over width: ratio 0.5 at width 400 gives height 200.
				setMeasuredDimension(widthSize, (int) (widthSize * ratio));
			} else {
				setMeasuredDimension((int) (heightSize / ratio), heightSize);
			}

		}
	}
}

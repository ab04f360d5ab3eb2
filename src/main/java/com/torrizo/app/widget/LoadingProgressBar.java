/*
 * Draws a three-layer progress indicator: a background drawable, then a progress drawable clipped
 * horizontally to the fraction progress / maxProgress, then a foreground drawable on top. The
 * constructor reads the three drawables and the two numbers from styled attributes, gives every
 * layer the background's intrinsic size as bounds, and asks for a software layer through
 * reflection. onMeasure fixes the view at that size, and each setter only stores its value and
 * invalidates, so the next onDraw recomputes the clip.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torrizo.app.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LoadingProgressBar extends ImageView {

	private Drawable backgroundDrawable;
	private Drawable progressDrawable;
	private Drawable foregroundDrawable;
	
	private int drawableWidth, drawableHeight;

	private int maxProgress;
	private int progress;
	

	public LoadingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.LoadingProgressBar);
		// The drawables are read by index from the LoadingProgressBar styleable, and all three are
		// dereferenced below, so a layout using this view must supply all of them.
		backgroundDrawable = typedArray.getDrawable(0); // 底
		progressDrawable = typedArray.getDrawable(1); // 进度
		foregroundDrawable = typedArray.getDrawable(2); // 上盖
		// Defaults are a maximum of 100 and a starting progress of 0.
		maxProgress = typedArray.getInt(3, 100);
		progress = typedArray.getInt(4, 0);
		typedArray.recycle();
		
		// Only the background decides the size; the progress and foreground layers are stretched
		// to the same bounds.
		drawableWidth = backgroundDrawable.getIntrinsicWidth();
		drawableHeight = backgroundDrawable.getIntrinsicHeight();
		
		backgroundDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
		progressDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
		foregroundDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
		
		// setLayerType and LAYER_TYPE_SOFTWARE are looked up by name on the runtime class, and any
		// failure is only printed, so construction goes on without the layer change.
		try {// 通过反射把绘制层设为软件绘制
            if(Build.VERSION.SDK_INT>=11) {
                Class cls = this.getClass();
                try {
                    Method method = cls.getMethod("setLayerType", int.class, Paint.class);
                    Field field=cls.getField("LAYER_TYPE_SOFTWARE");
                    int LAYER_TYPE_SOFTWARE=(Integer) (field.get(this));
                    method.invoke(this, LAYER_TYPE_SOFTWARE, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measure specs are ignored, so the view is always as large as the background's
		// intrinsic size.
		setMeasuredDimension(drawableWidth, drawableHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		backgroundDrawable.draw(canvas);
		
		
		canvas.save();
        // Adding 0.0f forces float division. For progress 30, max 100 and width 200 this gives 0.3
        // * 200 = 60 px, where integer division would give 30 / 100 = 0.
        canvas.clipRect(0, 0, (int) ((progress + 0.0f) / maxProgress * drawableWidth), drawableHeight);
        
		progressDrawable.draw(canvas);
		// Restoring before the foreground is drawn keeps the top layer unclipped.
		canvas.restore();

		foregroundDrawable.draw(canvas);
	}
	
	/**
	 * No range check is done, so the value goes straight into the clip width in onDraw.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setMaxProgress(int maxProgress) {
		this.maxProgress = maxProgress;
		invalidate();
	}

}

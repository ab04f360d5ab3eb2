/*
 * An image view that draws one of two drawables over its content, chosen by a checked flag, and
 * flips that flag in onClick. onClick runs only when this view is registered as a click listener,
 * which the constructor does not do.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

public class CheckView extends ImageView implements View.OnClickListener {

    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private boolean checked;

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The SingleCheckBox attributes are read by index: 0 is the initial state (default
        // checked), 1 is the checked drawable, and 2 is the unchecked drawable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SingleCheckBox);
        checkedDrawable = a.getDrawable(1);
        uncheckedDrawable = a.getDrawable(2);
        checked = a.getBoolean(0, true);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both drawables are stretched to the full view size and drawn after the ImageView's own
        // image, so they cover it.
        super.onDraw(canvas);
        if(checked) {
            // The drawables are drawn to fill the view's bounds.
            checkedDrawable.setBounds(0, 0, getWidth(), getHeight());
            checkedDrawable.draw(canvas);
        } else {
            uncheckedDrawable.setBounds(0, 0, getWidth(), getHeight());
            uncheckedDrawable.draw(canvas);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is passed to NBSEventTrace before the state flips and the view redraws.
        NBSEventTrace.onClickEvent(v);
        if(checked) {
            checked = false;
        } else {
            checked = true;
        }
        invalidate();
    }
}

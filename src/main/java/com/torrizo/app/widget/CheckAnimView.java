/*
 * Shows an icon drawable sized to a configured width, keeping its aspect ratio. After
 * startCheckAnim, a rectangle in the configured colour covers the icon from a moving left edge to
 * the right edge. That edge moves right by step pixels each frame, so the icon appears left to
 * right. The drawers are created on the first draw from the measured size.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.torrizo.app.R;

public class CheckAnimView extends View {
    private int color;
    private Drawable icon;
    private Paint paint;
    private float density;
    private float drawnWidth;
    private float drawnHeight;
    private float iconSize;

    private IconDrawer frame;
    private RevealDrawer reveal;
    private boolean animating;

    private int step = 1;
    private int revealX;

    public CheckAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The CheckArrow attributes are read by index: 0 is the cover colour (default 0), 1 is the
        // icon, and 2 is the width in pixels (default 20).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckArrow);
        color = a.getColor(0, 0);
        icon = a.getDrawable(1);
        iconSize = a.getDimension(2, 20);
        a.recycle();

        paint = new Paint();
        paint.setColor(color);

        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Intrinsic size is scaled by density, then the height is rescaled to iconSize. A 40x20
        // icon at density 2 gives 80x40, and an iconSize of 60 makes it 60x30.
        drawnHeight = 0.0f + icon.getIntrinsicHeight();
        drawnHeight *= density;
        drawnWidth = 0.0f + icon.getIntrinsicWidth();
        drawnWidth *= density;

        // scale the height to drawableSize ratio.
        drawnHeight = iconSize / drawnWidth * drawnHeight;

        // the width is the configured size
        drawnWidth = iconSize;

        setMeasuredDimension((int) drawnWidth, (int) drawnHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Created once from the size at first draw; later measurements do not resize them.
        if (frame == null) frame = new IconDrawer((int) drawnWidth, (int)drawnHeight);
        if (reveal == null) reveal = new RevealDrawer((int) drawnWidth, (int)drawnHeight);

        frame.draw(canvas);
        if (animating) reveal.draw(canvas);
    }

    class IconDrawer {
        private Rect bounds;

        public IconDrawer(int w, int h) {
            bounds = new Rect(0, 0, w, h);
        }

        public void draw(Canvas canvas) {
            icon.setBounds(bounds);
            icon.draw(canvas);
        }
    }

    class RevealDrawer {
        private int width;
        private int height;

        public RevealDrawer(int w, int h) {
            width = w;
            height = h;
        }

        public void draw(Canvas canvas) {
            canvas.save();
            // The edge advances while it has not passed the width. With width 60 and step 3, it
            // stops at 63 after 21 frames, and the rectangle from 63 to 60 is then empty.
            if (width >= revealX) revealX += step;
            canvas.drawRect(revealX, 0, width, height, paint);
            canvas.restore();
            // Schedules another frame on every draw while animating is set, so the reveal keeps
            // advancing.
            postInvalidate();
        }
    }

    /**
     * Restarts the reveal from the left edge, with step pixels per frame.
     */
    public void startCheckAnim(int step) {
        this.step = step;
        animating = true;
        revealX = 0;
        invalidate();
    }
}

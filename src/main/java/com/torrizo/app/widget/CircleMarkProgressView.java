/*
 * Draws a circular progress ring: a light gray full track, an orange arc clockwise from the top
 * for progress from 0 to 100, and a green full ring once complete. animateProgress either moves
 * the "progress" property up from lastProgress with a linear nineoldandroids ObjectAnimator, or
 * sets it at once and updates lastProgress, the callback and the complete flag. CircleMarkDrawable
 * separately draws a check mark whose stroke grows from left to right as fraction goes from 0 to
 * 1.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.torrizo.app.util.CommonMethod;

public class CircleMarkProgressView extends View {

    private Paint paint;
    private int strokeWidth;
    private int progress = 0;

    boolean complete = false;
    boolean animating = false;

    ProgressListener progressCallback;
    /**
     * The starting value for the next animation; only the non-animated path in animateProgress
     * updates it.
     */
    int lastProgress = 0;

    public CircleMarkProgressView(Context context) {
        super(context);
        initPaint();
    }

    public CircleMarkProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        // A 6dp stroke with round caps and joins, shared by the track, arc and completion ring.
        strokeWidth = CommonMethod.dpToPx(getContext(), 6);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeMiter(1.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Picks the MeasureSpec with the smaller size, comparing sizes without the mode bits.
        int size = MeasureSpec.getSize(widthMeasureSpec) <= MeasureSpec.getSize(heightMeasureSpec) ? widthMeasureSpec : heightMeasureSpec;
        // Both dimensions get the smaller spec, keeping that spec's mode, so the view is measured
        // as a square.
        super.onMeasure(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The oval is inset by the full stroke width on each side, so the stroke drawn on its edge
        // stays inside the view.
        RectF arc = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);

        paint.setColor(Color.argb(255, 239, 239, 241));
        canvas.drawCircle(arc.centerX(), arc.centerY(), arc.height()/2, paint);

        paint.setColor(Color.argb(255, 255, 183, 69));
        canvas.drawArc(arc, -90, getCircleAngle(), false, paint);

        // When complete, a green full circle is drawn over the track and arc.
        if (complete) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(Color.argb(255, 142, 206, 83));
            canvas.drawCircle(arc.centerX(), arc.centerY(), arc.height()/2, paint);
        }

        // Requests the next frame on every draw; setProgress does not invalidate, so this is what
        // shows new progress values.
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCircleAngle() {
        // Maps percent to degrees: 37 gives 37 * 3.6 = 133.2, cast to 133. Once complete, the arc
        // is a full 360.
        return complete ? 360 : (int)(progress * ((double)360 / 100));
    }

    public void animateProgress(int percent, int progress, boolean animate, long duration) {
        animating = animate;
        if (animating) {
            // Animates only upward from lastProgress; with animate true and percent at or below
            // lastProgress, nothing changes.
            if (percent > lastProgress ) {
                com.nineoldandroids.animation.ObjectAnimator progressAnimator = com.nineoldandroids.animation.ObjectAnimator.ofInt(this, "progress", new int[]{lastProgress, percent});
                progressAnimator.setDuration(duration);
                progressAnimator.setInterpolator(new LinearInterpolator());
                progressAnimator.addUpdateListener(new ProgressUpdateListener(this, percent, progress));
                progressAnimator.start();
            }
        } else {
            // The immediate path sets progress, records it as lastProgress and notifies the
            // callback. complete becomes true only at exactly 100.
            setProgress(percent);
            animating = false;
            lastProgress = percent;
            if (progressCallback != null) progressCallback.onProgressChanged(percent);
            if (percent == 100) complete = true;
            else complete = false;
            postInvalidate();
        }

    }

    public void setCirlceProgressValueCallback(ProgressListener callback) {
        this.progressCallback = callback;
    }

    public interface ProgressListener {
        void onProgressChanged(int percent);
    }

    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /**
     * A drawable for the check mark: a line from a left point down to a low vertex, then up to a
     * top-right point, with only part of it drawn according to fraction.
     */
    public static class CircleMarkDrawable extends android.graphics.drawable.Drawable {
        private Paint paint;
        /**
         * Starts at 1, so the full mark is drawn before any animation.
         */
        private float fraction = 1.0f;

        public CircleMarkDrawable(Context context) {
            paint = new Paint();
            paint.setStrokeWidth(CommonMethod.dpToPx(context, 6));
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.argb(255, 142, 206, 83));
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        public void setFraction(float fraction) {
            this.fraction = fraction;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            if (bounds != null) {
                int w = bounds.width();
                int h = bounds.height();

                // For a 100x100 bound: leftX 20, rightX 80, and bottomY 48 (the x of the low
                // vertex). The points are p1 (20,45), p3 (48,84) and p2 (80,20).
                int leftX = w/5;
                int rightX = w/5*4;
                int bottomY = w/2 - w/50;

                Point p1 = new Point(leftX, h/2 - h/20);
                Point p2 = new Point(rightX, h/5);
                Point p3 = new Point(bottomY, h/7 * 6);

                // The stroke's end x moves linearly from leftX to rightX; fraction 0.25 on 100x100
                // gives 35.
                int pointX = (int)(leftX + (rightX - leftX) * fraction);

                Path path = new Path();
                path.moveTo(p1.x, p1.y);
                // Before the low vertex, the end lies on the p1-p3 line: x 35 gives y 65 in the
                // example. After it, the first leg is drawn in full and the end runs along p3-p2.
                if (pointX < bottomY) {
                    path.lineTo(pointX, yAtX(p1, p3, pointX));
                } else {
                    path.lineTo(p3.x, p3.y);
                    path.lineTo(pointX, yAtX(p3, p2, pointX));
                }

                canvas.drawPath(path, paint);
            }
        }

        /**
         * Solves y = slope * x + intercept for the line through two points; the slope is float,
         * and the result is cast down to int.
         */
        private int yAtX(Point p1, Point p2, int pointX) {
            float tenx = 1.0f * (p1.y - p2.y) / (p1.x - p2.x);
            return (int) (tenx * pointX + (p1.y - tenx*p1.x));
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT tells the framework that the drawable may draw partially transparent
            // pixels.
            return PixelFormat.TRANSLUCENT;
        }

        public void playMarkAnimation(long duration, AnimationEndCallback endCallback) {
            // A linear 0 to 1 float animation over duration; the update and end listeners get this
            // drawable, and the end listener also gets endCallback.
            com.nineoldandroids.animation.ObjectAnimator fractionAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(this, "progress", new float[]{0.0f, 1.0f});
            fractionAnimator.setDuration(duration);
            fractionAnimator.setInterpolator(new LinearInterpolator());
            fractionAnimator.addUpdateListener(new FloatUpdateListener(this));
            fractionAnimator.addListener(new ProgressAnimatorListener(this, endCallback));
            fractionAnimator.start();
        }
    }
}

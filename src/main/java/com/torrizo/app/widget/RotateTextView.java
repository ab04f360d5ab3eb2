package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Corner flag of a bill row: a triangle of the flag colour filling the top-left half of the view,
 * with the text turned 45 degrees along its long side.
 */
public class RotateTextView extends TextView {

    private final Paint flagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path flagPath = new Path();

    public RotateTextView(Context context) {
        super(context);
        flagPaint.setColor(Color.GRAY);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flagPaint.setColor(Color.GRAY);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        flagPaint.setColor(Color.GRAY);
    }

    public void setFlagColor(int color) {
        flagPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        flagPath.reset();
        flagPath.moveTo(0, 0);
        flagPath.lineTo(w, 0);
        flagPath.lineTo(0, h);
        flagPath.close();
        canvas.drawPath(flagPath, flagPaint);

        canvas.save();
        // The text runs along the middle of the triangle, from lower left to upper right: turned
        // about the centre, then moved a quarter of the diagonal towards the corner.
        canvas.rotate(-45, w / 2f, h / 2f);
        canvas.translate(0, -(float) Math.sqrt(w * w + h * h) / 4f);
        super.onDraw(canvas);
        canvas.restore();
    }
}

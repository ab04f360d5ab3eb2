/*
 * An EditText that draws a gray line along its bottom pixel row after its normal drawing.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class NoLineEditText extends EditText {
    private Paint linePaint;

    public NoLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.GRAY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing at height - 1 keeps the line inside the view; the paint's default stroke width
        // draws it one pixel thick.
        canvas.drawLine(0, this.getHeight() - 1, this.getWidth() - 1,
                this.getHeight() - 1, linePaint);
    }
}

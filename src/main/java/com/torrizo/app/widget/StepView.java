/*
 * Draws a horizontal row of numbered step markers joined by lines, with optional text labels under
 * each marker, to show progress through a sequence of steps. The constructor reads styled
 * attributes and builds the paints, then calls setStep, which clamps the counts and keeps one
 * inner Block per step with its active and checked state. onMeasure derives the view height and
 * each block's square bounds from the measured width. onDraw paints the blocks and then the
 * connecting lines from those bounds. Measuring needs the blocks array to hold exactly stepCount
 * entries, and setStep guarantees that.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.torrizo.app.R;

public class StepView extends View {
    /**
     * Number of markers; setStep keeps it at 1 or more.
     */
    private int stepCount;
    /**
     * Steps reached so far, counted from 0; markers whose index is below it are active.
     */
    private int currentStep;
    private Block[] blocks;
    private Paint grayLinePaint =  new Paint();;
    private Paint blueLinePaint = new Paint();
    private Paint numberPaint = new Paint();
    private Paint labelPaint = new Paint();
    private String[] labels;
    private String labelsSource;
    private Drawable checkedDrawable;
    private Drawable activeDrawable;
    private Drawable inactiveDrawable;
    private int labelColor;
    private int numberColor;
    /**
     * Set by setStep; when true and the last step is reached, every active marker is drawn as
     * checked without its number.
     */
    private boolean finished;

    private float digitWidth;
    private int blockWidth;
    private int cellWidth;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by their position in the StepView styleable array, so these indexes
        // must follow the declared attribute order; the defaults give one step with none reached.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        stepCount = a.getInt(0, 1);
        currentStep = a.getInt(1, 0);
        activeDrawable = a.getDrawable(2);
        inactiveDrawable = a.getDrawable(3);
        checkedDrawable = a.getDrawable(4);
        numberColor = a.getColor(5, getResources().getColor(R.color.white));
        labelColor = a.getColor(6, R.color.gray_3);
        labelsSource =  a.getString(7);
        a.recycle();
        
        float mini = context.getResources().getDimension(R.dimen.textAppearanceMini);
        float small = context.getResources().getDimension(R.dimen.textAppearanceSmall);

        numberPaint.setColor(numberColor);
        numberPaint.setTextSize(mini);
        numberPaint.setAntiAlias(true);
        
        labelPaint.setColor(getResources().getColor(R.color.gray_3));
        labelPaint.setTextSize(small);
        labelPaint.setAntiAlias(true);
        
        grayLinePaint.setColor(getResources().getColor(R.color.gray_3));
        grayLinePaint.setStyle(Paint.Style.FILL);
        grayLinePaint.setAntiAlias(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        grayLinePaint.setStrokeWidth(1.0f * dm.density);
        
        blueLinePaint.setColor(getResources().getColor(R.color.blue_3));
        blueLinePaint.setStyle(Paint.Style.FILL);
        blueLinePaint.setAntiAlias(true);
        blueLinePaint.setStrokeWidth(1.0f * dm.density);
        
        // Width of one digit, used to center the step number in a marker and to offset the label
        // below it.
        digitWidth = numberPaint.measureText("0");

        // The separator is escaped because split takes a regular expression; String.split also
        // drops trailing empty segments, so "A|B|" yields two labels.
        if (!TextUtils.isEmpty(labelsSource) && labelsSource.contains("|")) {
            labels = labelsSource.split("\\|");
        }
        // Builds the initial blocks from the attribute values, with finished off.
        setStep(stepCount, currentStep, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height follows the width: a view 600 px wide gets 600 / 6 - 12 = 88 px.
        int height = width / 6 - 12;
        setMeasuredDimension(width, height);

        // Each step gets an equal slice of the width, and each marker is a square one twentieth of
        // the width; with width 600 and 3 steps, blockWidth is 200, cellWidth is 30 and margin is
        // 100 - 15 = 85, which centers each marker in its slice.
        blockWidth = width / stepCount;
        cellWidth = width / 20;
        int margin = blockWidth / 2 - cellWidth / 2;// for even placement

        Log.d("StepView", "width " + width);
        Log.d("StepView", "mBlockWidth " + blockWidth);
        Log.d("StepView", "mCellWidth " + cellWidth);

        for (int i = 0; i < stepCount; i++) {
            int left = margin + i * blockWidth;
            int right = left + cellWidth;
            // All markers share the same top, so with width 600 the squares span y 15 to 45 and
            // start at x 85, 285 and 485, which puts their centers at 100, 300 and 500 with y 30.
            int top = width / 30 - 5;
            int bottom = cellWidth + top;

            // Relies on blocks holding stepCount entries, which setStep keeps equal to stepCount.
            blocks[i].setBounds(left, top, right, bottom);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Blocks are painted first; the lines come after them but stop short of each marker, so
        // they do not cross it.
        drawBlocks(canvas);
        drawLines(canvas);

    }

    private void drawLines(Canvas canvas) {
        // connect neighbouring blocks, blue before the current step, gray after it
        int padding = cellWidth / 2 + 3;
        int i = 0;
        // Each end is padded by half a marker plus 3 px, so with cellWidth 30 a line runs from 18
        // px right of one center to 18 px left of the next. With currentStep 2 the first segment
        // is blue and the rest are gray.
        while (i < blocks.length - 1) {
            int startX = blocks[i].getCenterX(), endX = blocks[i + 1] .getCenterX();
            int startY = blocks[i].getCenterY(), endY = blocks[i + 1].getCenterY();
            Paint p = (i + 1) < currentStep ? blueLinePaint : grayLinePaint;
            canvas.drawLine(startX + padding, startY, endX - padding, endY, p);
            i++;
        }
    }

    private void drawBlocks(Canvas canvas) {
        int i = 0;
        while (i < blocks.length) {
            blocks[i].draw(canvas);
            i++;
        }
    }

    /**
     * Holds one marker's index, state and square bounds, and draws its drawable, its number and
     * its label using the outer view's drawables, paints, counts and labels.
     */
    class Block {

        private boolean active;
        private boolean checked;
        private int index;
        private Rect bounds;
        private int centerX;
        private int centerY;

        public Block(int index) {
            this.index = index;
            this.bounds = new Rect();
            active = false;
        }

        public void setBounds(int left, int top, int right, int bottom) {
            bounds.set(left, top, right, bottom);
            centerX = (left + right) / 2;
            centerY = (top + bottom) / 2;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void draw(Canvas canvas) {
            // paint block
            if (active) {
                // Once finished is set and the last step is reached, the current marker also shows
                // the checked drawable, even though it is not marked checked.
                if (checked || finished && stepCount == currentStep) {
                    checkedDrawable.setBounds(bounds);
                    checkedDrawable.draw(canvas);
                } else {
                    activeDrawable.setBounds(bounds);
                    activeDrawable.draw(canvas);
                }
            } else {
                inactiveDrawable.setBounds(bounds);
                inactiveDrawable.draw(canvas);
            }

            // paint blockIndex
            if (!checked && !(finished && stepCount == currentStep)) {
                // The number is one-based; it starts half a digit width left of the center, and
                // its baseline sits half a digit width plus 1 px below the center.
                String blockIndex = index + 1 + "";
                float startX = centerX - (digitWidth / 2);
                float startY = centerY + (digitWidth / 2) + 1;
                canvas.drawText(blockIndex, startX, startY, numberPaint);
            }

            // labels are only present when the source text contains "|"
            if (labels == null || index >= labels.length) {
                return;
            }
            String text = labels[index];
            float width = labelPaint.measureText(text);
            
            // Labels are centered under the marker, with their baseline a full cell plus two digit
            // widths, minus 7 px, below the center.
            float tStartX = centerX - (width / 2);
            float tStartY = centerY + cellWidth + 2 * digitWidth - 7;
            canvas.drawText(text, tStartX, tStartY, labelPaint);
            
        }

        public int getCenterX() {
            return centerX;
        }

        public int getCenterY() {
            return centerY;
        }

    }

    /**
     * 
     * @param totalCount
     *            total step count
     * @param currentIndex
     *            current step index, 0 when no step is reached yet
     * @param flag
     *            whether all steps are finished
     */
    public void setStep(int totalCount, int currentIndex, boolean flag) {
        finished = flag;
        stepCount = totalCount;
        currentStep = currentIndex;

        // Clamping example: setStep(3, 5, false) raises the count to 5, a count of 0 or less
        // becomes 1, and a negative current step becomes 0.
        if (currentStep > stepCount) {
            stepCount = currentStep;
        }

        if (stepCount <= 0) {
            stepCount = 1;
        }

        if (currentStep <= 0) {
            currentStep = 0;
        }

        // Existing blocks are reused while their number matches stepCount, and only their states
        // change. For example, with currentStep 2, block 0 is checked, block 1 is active and
        // unchecked, and the others are inactive.
        if (blocks != null && blocks.length == stepCount) {
            for (int i = 0; i < stepCount; i++) {
                Block b = blocks[i];
                if (currentStep > i) {
                    b.setActive(true);
                    if (currentStep - 1 > i) {
                        b.setChecked(true);
                    } else {
                        b.setChecked(false);
                    }
                } else {
                    b.setActive(false);
                    b.setChecked(false);
                }
            }
        } else {
            // On the first call, or when the count changes, the array is sized to the clamped
            // stepCount, with one Block per step, and onMeasure places the new blocks.
            blocks = new Block[stepCount];
            for (int i = 0; i < stepCount; i++) {
                Block b = new Block(i);
                if (currentStep > i) {
                    b.setActive(true);
                    if (currentStep - 1 > i) {
                        b.setChecked(true);
                    } else {
                        b.setChecked(false);
                    }
                } else {
                    b.setActive(false);
                    b.setChecked(false);
                }
                blocks[i] = b;
            }
            // New blocks have empty bounds until the next measure pass sets them, so a layout is
            // requested only here; reused blocks keep their bounds.
            requestLayout();
        }
        // Both paths redraw so that the new states appear.
        invalidate();
    }
}

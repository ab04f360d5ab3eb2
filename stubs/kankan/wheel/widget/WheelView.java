/*
 * Stand-in for the wheel picker library (kankan.wheel.widget, not served): a vertical wheel that shows
 * the adapter's items around the current one, which sits between two lines in the middle. Dragging
 * turns it, a fling goes on turning, and it settles on an item; each change of the current item is
 * reported to the listeners added with a(..).
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final Paint linePaint = new Paint();

    private final Scroller scroller;

    private c_2<?> adapter;

    private int visibleItems = 5;

    private int currentItem;

    private int textSize = -1;

    /** How far the wheel is turned past the current item, in pixels (positive: towards earlier items). */
    private int offset;

    private float lastY;

    private int lastScrollerY;

    private VelocityTracker velocityTracker;

    private String leftLabel = "";

    private String rightLabel = "";

    private int leftLabelOffset;

    private int rightLabelOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(c_2<?> adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /** Sets the text size (sp) of the items. */
    public void setTextSize(int size) {
        textSize = size;
        requestLayout();
        invalidate();
    }

    /** Adds a listener of item changes. */
    public void a(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Fixed texts drawn on the selection line, left and right of the items.
     */
    public void setLabels(String left, String right) {
        leftLabel = left == null ? "" : left;
        rightLabel = right == null ? "" : right;
        invalidate();
    }

    /**
     * Distances in dp of the left label from the left edge and of the right label from the
     * right edge.
     */
    public void setLabelOffsets(int left, int right) {
        leftLabelOffset = left;
        rightLabelOffset = right;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        offset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private float textSizePx() {
        int sp = textSize > 0 ? textSize : adapter != null ? adapter.textSize : 18;
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    private int itemHeight() {
        return (int) (textSizePx() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSizePx());
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int width = getPaddingLeft() + getPaddingRight() + (int) textPaint.measureText("00000000");
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        textPaint.setTextSize(textSizePx());
        float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            textPaint.setColor(i == 0 && offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItemText(index).toString(), centerX, y + baseline, textPaint);
        }
        if (leftLabel.length() > 0 || rightLabel.length() > 0) {
            float density = getResources().getDisplayMetrics().density;
            textPaint.setColor(Color.BLACK);
            Paint.Align align = textPaint.getTextAlign();
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(leftLabel, leftLabelOffset * density, centerY + baseline, textPaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(rightLabel, getWidth() - rightLabelOffset * density, centerY + baseline, textPaint);
            textPaint.setTextAlign(align);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                turn((int) (event.getY() - lastY));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > 300) {
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                } else {
                    settle();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /** Turns the wheel by dy pixels, moving the current item as whole items pass the middle. */
    private void turn(int dy) {
        int count = getItemsCount();
        int itemHeight = itemHeight();
        offset += dy;
        int steps = offset / itemHeight;
        int index = currentItem - steps;
        if (index < 0) {
            index = 0;
        } else if (index > count - 1) {
            index = count - 1;
        }
        offset -= (currentItem - index) * itemHeight;
        // past the first or the last item the wheel turns at most half an item
        if (index == 0) {
            offset = Math.min(offset, itemHeight / 2);
        }
        if (index == count - 1) {
            offset = Math.max(offset, -itemHeight / 2);
        }
        changeCurrentItem(index);
        invalidate();
    }

    private void settle() {
        int itemHeight = itemHeight();
        if (offset > itemHeight / 2 && currentItem > 0) {
            changeCurrentItem(currentItem - 1);
        } else if (offset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
            changeCurrentItem(currentItem + 1);
        }
        offset = 0;
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            turn(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                settle();
            } else {
                invalidate();
            }
        }
    }
}

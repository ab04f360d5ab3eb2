/*
 * Stand-in for the drag-sort list library (com.mobeta.android.dslv, not served): a ListView whose rows
 * can be dragged to a new place. The float view manager (a_2) starts a drag; the row's float view then
 * follows the finger, drawn over the list, and on drop the DropListener hears the adapter positions
 * from and to. The subclass in the app drives it through the drag state a (4 while dragging),
 * a(boolean) to stop, a() to cancel and b() after each up or cancel.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class DragSortListView extends ListView {

    static final int IDLE = 0;

    static final int DRAGGING = 4;

    /** Told where a dragged row was dropped. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** The drag state: IDLE, or DRAGGING (4). */
    protected int a = IDLE;

    private DropListener dropListener;

    private a_2 floatViewManager;

    private boolean dragEnabled = true;

    private View floatView;

    private int dragFrom;

    private int floatTop;

    private int touchOffset;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setFloatViewManager(a_2 manager) {
        floatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** Starts dragging the row at the list position under the touch point y. */
    boolean startDrag(int listPosition, int y) {
        if (!dragEnabled || a != IDLE || floatViewManager == null) {
            return false;
        }
        int position = listPosition - getHeaderViewsCount();
        View row = getChildAt(listPosition - getFirstVisiblePosition());
        if (position < 0 || getAdapter() == null || position >= getAdapter().getCount() - getHeaderViewsCount()
                - getFooterViewsCount() || row == null) {
            return false;
        }
        View view = floatViewManager.d(position);
        if (view == null) {
            return false;
        }
        view.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        floatView = view;
        dragFrom = position;
        floatTop = row.getTop();
        touchOffset = y - row.getTop();
        a = DRAGGING;
        invalidate();
        return true;
    }

    /** Stops the drag, dropping the row where it floats. */
    protected boolean a(boolean remove) {
        if (a != DRAGGING) {
            return false;
        }
        int to = dropPosition();
        int from = dragFrom;
        endDrag();
        if (dropListener != null && to >= 0) {
            dropListener.drop(from, to);
        }
        return true;
    }

    /** Cancels the drag: the row stays where it was. */
    protected boolean a() {
        if (a != DRAGGING) {
            return false;
        }
        endDrag();
        return true;
    }

    /** Ends the handling of a gesture, after its up or cancel. */
    protected void b() {
        touchOffset = 0;
    }

    private void endDrag() {
        a = IDLE;
        if (floatViewManager != null && floatView != null) {
            floatViewManager.a(floatView);
        }
        floatView = null;
        invalidate();
    }

    /** The adapter position under the float view's middle. */
    private int dropPosition() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (count <= 0) {
            return -1;
        }
        int middle = floatTop + floatView.getHeight() / 2;
        int listPosition = pointToPosition(getWidth() / 2, middle);
        int position;
        if (listPosition == INVALID_POSITION) {
            position = middle < 0 ? getFirstVisiblePosition() - getHeaderViewsCount() : getLastVisiblePosition() - getHeaderViewsCount();
        } else {
            position = listPosition - getHeaderViewsCount();
        }
        return Math.max(0, Math.min(count - 1, position));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return a == DRAGGING || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (a != DRAGGING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                floatTop = (int) ev.getY() - touchOffset;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                a(false);
                b();
                break;
            case MotionEvent.ACTION_CANCEL:
                a();
                b();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (a == DRAGGING && floatView != null) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), floatTop);
            floatView.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}

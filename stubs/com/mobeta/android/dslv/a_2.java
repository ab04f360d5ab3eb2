/*
 * Stand-in for the drag-sort list library (com.mobeta.android.dslv, not served): the drag controller
 * and float view manager. Fed the list's touch events (as its OnTouchListener), it starts a drag on a
 * row's drag handle (c(int), the whole row when none) on a long press (mode a(2)) or at once (mode 0).
 * d(int) makes the float view of a row, a(View) is told when it is done with.
 */
package com.mobeta.android.dslv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

public class a_2 implements View.OnTouchListener {

    static final int ON_DOWN = 0;

    static final int ON_LONG_PRESS = 2;

    private final DragSortListView listView;

    private final GestureDetector detector;

    private int dragInitMode = ON_DOWN;

    private int dragHandleId;

    public a_2(DragSortListView listView) {
        this.listView = listView;
        detector = new GestureDetector(listView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (dragInitMode == ON_DOWN) {
                    startDrag(e);
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (dragInitMode == ON_LONG_PRESS && startDrag(e)) {
                    listView.performHapticFeedback(0);
                }
            }
        });
    }

    /** Sets how a drag starts: 0 on touch down, 2 on a long press. */
    public void a(int mode) {
        dragInitMode = mode;
    }

    /** Sets the id of the view inside a row that must be touched to drag it. */
    public void c(int id) {
        dragHandleId = id;
    }

    /** The float view of the row at an adapter position: a picture of the row. */
    public View d(int position) {
        View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        if (row == null || row.getWidth() == 0 || row.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        ImageView image = new ImageView(listView.getContext());
        image.setImageBitmap(bitmap);
        return image;
    }

    /** Told that the float view is no longer shown. */
    public void a(View floatView) {
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listView.isDragEnabled()) {
            detector.onTouchEvent(event);
        }
        return false;
    }

    private boolean startDrag(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        int position = listView.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return false;
        }
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        if (dragHandleId != 0) {
            View handle = row.findViewById(dragHandleId);
            if (handle == null) {
                return false;
            }
            int[] handleAt = new int[2];
            int[] listAt = new int[2];
            handle.getLocationInWindow(handleAt);
            listView.getLocationInWindow(listAt);
            int left = handleAt[0] - listAt[0];
            int top = handleAt[1] - listAt[1];
            if (!new Rect(left, top, left + handle.getWidth(), top + handle.getHeight()).contains(x, y)) {
                return false;
            }
        }
        return listView.startDrag(position, y);
    }
}

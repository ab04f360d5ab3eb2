/*
 * Extends a drag-sort list so each data row can be swiped left to reveal a panel on its right,
 * while header, footer and vertical touches fall through to the list. On ACTION_DOWN,
 * onInterceptTouchEvent records the start point and picks the touched row's scrollable child,
 * using the id from setScrollResId or else the whole row, and keeps the previous pick in
 * lastSwipedView. onTouchEvent then fixes the direction once per gesture, moves the row with the
 * finger and, on release, opens or closes it by the distance covered. ScrollAnimHandler animates
 * opening and closing by stepping scrollX toward a target through delayed messages, and
 * rightViewOpen tracks whether a panel is shown.
 */
package com.torrizo.app.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mobeta.android.dslv.DragSortListView;
import com.torrizo.app.R;
import com.torrizo.app.util.LogUtil;

public class CustomDragSortListView  extends DragSortListView {

    public final static String TAG = CustomDragSortListView.class.getSimpleName();

    /**
     * Set by openRightView and cleared by closeRightView or resetView when they get a non-null
     * view; it is not tied to one row, so it describes whichever row was opened last.
     */
    private boolean rightViewOpen;

    /**
     * 最后一次滑动的视图
     */
    private View lastSwipedView;
    /**
     * 当前滑动的视图
     */
    private View currentSwipeView;

    private float downX;
    private float downY;

    /**
     * Id of the child inside each row that gets scrolled; when a row has no view with this id, the
     * whole row scrolls.
     */
    private int scrollResId;
    /**
     * Pixels a row scrolls to show its panel fully; the constructor replaces the default of 300
     * with the delete-layout width minus the item's vertical margin.
     */
    private int rightViewWidth = 300;

    // 控制动画用的常量
    private final int maxSwipeDuration = 100;
    /**
     * With maxSwipeDuration, this makes each animation step move a tenth of the starting distance,
     * so an animation takes about ten steps spaced 10 ms apart whatever the distance.
     */
    private final int swipeStep = 10;

    /*
     * true 横向滑动
     * false 竖向滑动
     */
    private Boolean swipeHorizontal;

    private boolean footerSwipeable = false;
    private boolean headerSwipeable = false;
    /**
     * Sees every touch event before any handling here; its return value is ignored, so it can
     * observe events but not consume them.
     */
    private OnTouchListener dispatchTouchListener;

    public CustomDragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initRightViewWidth();
    }

    private void initRightViewWidth() {
        Context context = getContext();
        // The difference of these two dimensions is the scroll offset of a fully open row, and it
        // is also the drag limit and the release threshold used in onTouchEvent.
        rightViewWidth = context.getResources().getDimensionPixelSize(R.dimen.card_list_delete_layout_width)
                - context.getResources().getDimensionPixelOffset(R.dimen.card_list_item_vertical_margin);
    }

    public void setScrollResId(int scrollResId) {
        this.scrollResId = scrollResId;
    }

    public void setDispatchTouchListener(OnTouchListener dispatchTouchListener) {
        this.dispatchTouchListener = dispatchTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (dispatchTouchListener != null) {
            dispatchTouchListener.onTouch(this, ev);
        }

        // 拖动状态值 4 表示正在拖动
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (a == 4) {
                    a(false);
                }
                b();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (a == 4) {
                    a();
                }
                b();
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * <p>判断当前点是否在数据项中，如果点击在其他区域（比如footer，header），则不滑动</p>
     */
    private boolean isDataItemAt(float x, float y) {
        int rawPosition = pointToPosition((int) x, (int) y);
        // pastHeaders is true for positions past the headers and beforeFooters for
        // positions before the footers, so the result is true only for data rows.
        boolean pastHeaders = rawPosition < 0 || rawPosition >= getHeaderViewsCount();
        boolean beforeFooters = rawPosition < getCount() - getFooterViewsCount();

        // With 1 header, 1 footer and getCount 12, which includes both, only positions 1 to 10
        // qualify; a point on no row gives -1 and fails.
        return (rawPosition >= 0 && pastHeaders && beforeFooters);
    }

    /**
     * Starts closing animations for both remembered rows and then forgets them, so the next
     * ACTION_DOWN begins with no open panel.
     */
    public void resetState() {
        closeAllViews();

        swipeHorizontal = null;
        lastSwipedView = null;
        currentSwipeView = null;

        downX = 0f;
        downY = 0f;

        rightViewOpen = false;
    }

    /**
     * Snaps both remembered rows to offset 0 at once, without the animation closeAllViews uses.
     */
    public void resetAllViews() {
        if (lastSwipedView != null) {
            resetView(lastSwipedView);
        }

        if (currentSwipeView != null) {
            resetView(currentSwipeView);
        }
    }

    public void closeAllViews() {
        if (lastSwipedView != null) {
            closeRightView(lastSwipedView);
        }

        if (currentSwipeView != null) {
            closeRightView(currentSwipeView);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Direction is decided once per gesture; clearing it here lets
                // detectSwipeDirection run again on this gesture's moves.
                swipeHorizontal = null;

                downX = x;
                downY = y;

                int motionPosition = pointToPosition((int) downX, (int) downY);
                LogUtil.logDebug("ceshi", "motionPosition=" + motionPosition);

                if(isDataItemAt(downX, downY)) {
                    // getChildAt takes an index among the visible children, so the first visible
                    // position is subtracted; position 7 with first visible 5 is child 2.
                    View itemView = getChildAt(motionPosition  - getFirstVisiblePosition());

                    // The previous row becomes lastSwipedView, which later steps compare with the
                    // current one to tell whether the finger landed on the row that is already
                    // open.
                    lastSwipedView = currentSwipeView;
                    currentSwipeView = itemView.findViewById(scrollResId);

                    if (currentSwipeView == null) {
                        currentSwipeView = itemView;
                    }
                } else {
                    // A touch outside the data rows animates the current row closed;
                    // closeRightView ignores null, so this is harmless before any row was touched.
                    closeRightView(currentSwipeView);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                /**
                 * 如果右侧视图已展开，而手指落在另一行item上或越过了阀值，则关闭上次展开的视图。
                 */
                if (rightViewOpen && (lastSwipedView != currentSwipeView || isPastThreshold(x))) {
                    LogUtil.logDebug(TAG, "1---> hiddenRight");
                    // This closes the row opened by an earlier gesture, not necessarily the one
                    // just touched.
                    closeRightView(lastSwipedView);
                }
                break;
            case MotionEvent.ACTION_MOVE:

                float dx = x - downX;
                float dy = y - downY;

                // Takes over the gesture from the children only when the finger moved at least 5
                // px on both axes; smaller or single-axis moves go to super.
                if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) {
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getY();

        boolean result = true;
        // Checks the down point, not the current one, so a swipe that starts on a data row stays a
        // swipe even after the finger leaves that row.
        if(!isDataItemAt(downX, downY)) {
            result = super.onTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // 左划删除条目展开后，再点击条目：
                    // 1、如果是其自身，则关闭；2、如果是其他条目，则关闭其他所有展开的条目。
                    releasePressState();
                    // Closes the previously open row unless this gesture was a horizontal swipe on
                    // that same row, which the block below then settles.
                    if (rightViewOpen && !(swipeHorizontal != null && swipeHorizontal && lastSwipedView == currentSwipeView)) {
                        closeRightView(lastSwipedView);
                    }

                    if(swipeHorizontal != null && swipeHorizontal) {
                        // Opens when the finger moved left by more than half the panel width; with
                        // a 240 px panel, a 130 px move opens and a 100 px move snaps back.
                        if(downX - x > rightViewWidth / 2) {
                            openRightView(currentSwipeView);
                        } else {
                            closeRightView(currentSwipeView);
                        }

                        // super receives a CANCEL copy, so the list drops its pressed and click
                        // state instead of handling the release as a tap.
                        MotionEvent cancelEvent = MotionEvent.obtain(ev);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancelEvent);
                        return result;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = x - downX;
                    float dy = y - downY;

                    // When detectSwipeDirection returns true it has set swipeHorizontal, so
                    // unboxing it below is safe from null.
                    if (swipeHorizontal == null && !detectSwipeDirection(dx, dy)) { // 方向都没确定下来做右滑动作，则返回控制列表上下拖动
                        break;
                    }

                    if (swipeHorizontal) {
                        if (rightViewOpen && (lastSwipedView != currentSwipeView)) {
                            closeRightView(lastSwipedView);
                        }

                        if (rightViewOpen && (lastSwipedView == currentSwipeView)) {
                            // An open row already sits rightViewWidth to the left, so the offset
                            // is shifted; with width 240 and dx 40 this gives -200, scrolling the
                            // row to 200, part-way closed.
                            dx = dx - rightViewWidth;
                        }
                        // The row scrolls only while the offset is strictly between 0 and the
                        // panel width, so it never moves right of its rest position or past fully
                        // open.
                        if (dx < 0 && dx > -rightViewWidth) {
                            currentSwipeView.scrollTo((int) -dx, 0);
                        }

                        // Returning without calling super keeps the list from scrolling vertically
                        // during a horizontal swipe.
                        return result;
                    } else {
                        if (rightViewOpen) {
                            closeRightView(lastSwipedView);
                        }
                    }
                    break;

            }

            result = super.onTouchEvent(ev);
        }

        return result;
    }

    private boolean isPastThreshold(float curX) {
        // True when x lies left of the panel's strip at the right edge; with width 1080 and a 240
        // px panel, any x below 840 counts.
        return  curX < getWidth() - rightViewWidth;
    }

    /**
     * Returns false and leaves swipeHorizontal null until one axis passes 30 px and is more than
     * twice the other; dx 40 with dy 15 is horizontal, while dx 40 with dy 25 stays undecided.
     */
    private boolean detectSwipeDirection(float dx, float dy) {
        boolean judged = false;
        if (Math.abs(dx) > 30 && Math.abs(dx) > 2 * Math.abs(dy)) { // 想要是横向滑动，则横向距离大于纵向距离这个预算
            swipeHorizontal = true;
            judged = true;
        } else if (Math.abs(dy) > 30 && Math.abs(dy) > 2 * Math.abs(dx)) {
            swipeHorizontal = false;
            judged = true;
        }

        return judged;
    }

    /**
     * Clears the pressed highlight on both the row and the list, so a swipe does not leave a row
     * looking tapped.
     */
    private void releasePressState() {
        if (currentSwipeView != null) {
            currentSwipeView.setPressed(false);
        }
        setPressed(false);
        refreshDrawableState();
    }

    private void openRightView(View view) {

        // A new handler for each call gives each animation its own state, and it is started
        // without waiting for earlier ones.
        ScrollAnimHandler handler = new ScrollAnimHandler();
        Message msg = handler.obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        msg.arg2 = rightViewWidth; // 目标位置为右侧视图宽度
        msg.sendToTarget();

        // Set at once, before the animation reaches the target.
        rightViewOpen = true;
    }

    private void resetView(View view) {
        if (view != null) {
            view.scrollTo(0, 0);
            rightViewOpen = false;
        }
    }

    private void closeRightView(View view) {
        if (view != null) {
            ScrollAnimHandler handler = new ScrollAnimHandler();
            Message msg = handler.obtainMessage();
            msg.obj = view;
            msg.arg1 = view.getScrollX();
            msg.arg2 = 0;
            msg.sendToTarget();

            rightViewOpen = false;
        }
    }

    @SuppressLint("HandlerLeak")
    class ScrollAnimHandler extends Handler {

        /**
         * Zero marks an idle handler; the first message fills in the view, start, target and step,
         * and the delayed messages that follow carry no data and reuse these fields.
         */
        int stepSize = 0;
        View scrollView;
        int currentX;
        int targetX;
        private boolean animating = false;

        /**
         * 重置动画状态
         */
        private void resetAnimation() {
            animating = false;
            stepSize = 0;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 初始化数据，stepSize大于0代表是向左边伸展布局，小于0代表这是向右边收缩布局
            if (stepSize == 0) {
                if(animating) {
                    return;
                }

                animating = true;
                scrollView = (View) msg.obj;
                currentX = msg.arg1;
                targetX = msg.arg2;
                // Integer truncation gives a tenth of the distance: 0 to 240 gives 24 px per step,
                // and 240 to 0 gives -24.
                stepSize = (int) ((targetX - currentX) * swipeStep * 1.0 / maxSwipeDuration);
                if (stepSize < 0 && stepSize > -1) {
                    stepSize = -1;
                } else if (stepSize > 0 && stepSize < 1) {
                    stepSize = 1;
                }

                // 可能只滑动了一点距离就停了下来，这时移动的距离是可以忽略不记的，完全可以跳过移动直接进行下面的逻辑
                if (Math.abs(targetX - currentX) < swipeStep) {
                    // Distances under swipeStep would truncate to a step of 0 and never advance,
                    // so the view jumps straight to the target instead.
                    scrollView.scrollTo(targetX, 0);
                    resetAnimation();
                    return;
                }
            }

            currentX += stepSize;
            // Overshoot is clamped: from 0 toward 235 the step is 23, so after 230 the next value
            // 253 passes 235 and is set to 235, which ends the animation.
            boolean foundTarget = (stepSize > 0 && currentX > targetX) || (stepSize < 0 && currentX < targetX);
            if(foundTarget) {
                currentX = targetX;
            }
            scrollView.scrollTo(currentX, 0);
            invalidate();
            if (!foundTarget) {
                // 没到达终点，隔10ms再发消息过来，好让scrollView平滑移动。
                sendEmptyMessageDelayed(0, 10);
            } else {
                // 滑动完毕，将动画状态重置
                resetAnimation();
            }
        }
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /**
     * Also changes the open target, the half-width release rule and the drag limits used in
     * onTouchEvent.
     */
    public void setRightViewWidth(int rightViewWidth) {
        this.rightViewWidth = rightViewWidth;
    }

    public void setFooterViewCanSwipe(boolean swipe) {
        footerSwipeable = swipe;
    }

    public void setHeaderViewCanSwipe(boolean swipe) {
        headerSwipeable = swipe;
    }
}

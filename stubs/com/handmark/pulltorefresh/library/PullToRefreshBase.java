package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.RpLoadingLayout;

/**
 * Stand-in for the pull-to-refresh library (a fork, not served), written from its
 * callers. The refreshable view T sits between a header and a footer loading layout (RpLoadingLayout),
 * both 0 high until pulled. Pulling T down from its top (or up from its bottom, as the mode allows)
 * opens the header (footer) by half the finger's way; let go past the layout's content size, it stays
 * open and refreshing and the listener is told, until onRefreshComplete closes it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** The scroll direction; this replacement pulls vertically. */
    public enum h {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    /** The end being pulled (PULL_FROM_START or PULL_FROM_END), null while none is. */
    private Mode pulling;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new RpLoadingLayout(context, Mode.PULL_FROM_START, h.VERTICAL, null);
        footerLayout = new RpLoadingLayout(context, Mode.PULL_FROM_END, h.VERTICAL, null);
        refreshableView = createRefreshableView(context, attrs);
        // the inner view must not answer to the outer view's id
        refreshableView.setId(android.R.id.list);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when T shows its first item in full, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when T shows its last item in full, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) {
                    headerLayout.setPullLabel(pullLabel);
                }
                if (includeEnd) {
                    footerLayout.setPullLabel(pullLabel);
                }
            }
        };
    }

    /** Opens the header and refreshes as a pull down does (a list's first load). */
    public final void setRefreshing(boolean doScroll) {
        if (!refreshing && mode.permitsPullFromStart()) {
            startRefreshing(headerLayout);
        }
    }

    /** Closes the open header or footer after a refresh. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = null;
        headerLayout.reset();
        footerLayout.reset();
        setLayoutHeight(headerLayout, 0);
        setLayoutHeight(footerLayout, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (pulling == null && dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pulling = Mode.PULL_FROM_START;
                } else if (pulling == null && dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pulling = Mode.PULL_FROM_END;
                }
                break;
            default:
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pulling == null || refreshing) {
            return false;
        }
        LoadingLayout layout = pulling == Mode.PULL_FROM_START ? headerLayout : footerLayout;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = Math.round(Math.abs(event.getY() - initialY) / FRICTION);
                setLayoutHeight(layout, distance);
                layout.onPull(distance / (float) layout.getContentSize());
                if (distance >= layout.getContentSize()) {
                    layout.releaseToRefresh();
                } else {
                    layout.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (layout.getLayoutParams().height >= layout.getContentSize()) {
                    startRefreshing(layout);
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing(LoadingLayout layout) {
        refreshing = true;
        layout.refreshing();
        setLayoutHeight(layout, layout.getContentSize());
        if (refreshListener != null) {
            if (layout == headerLayout) {
                refreshListener.onPullDownToRefresh(this);
            } else {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private static void setLayoutHeight(View layout, int height) {
        LayoutParams params = (LayoutParams) layout.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            layout.setLayoutParams(params);
        }
    }
}

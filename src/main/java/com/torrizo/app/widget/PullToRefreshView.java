package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

/**
 * Holds a PullDownListView or PullDownScrollView under a refresh header that sits just above its
 * top. The child hands each pull to PullDownListListener / PullDownScrollListener, which scroll
 * this view down (scrollY below 0) to reveal the header and turn its arrow; on release,
 * finishPull() refreshes when the header read "release" (state 2) and scrolls back.
 * refreshMode 0 turns pulling off; getState() reports it to the children.
 */
public class PullToRefreshView extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    int headerHeight;
    int refreshMode = 1;
    private int headerState = 0;
    private final LinearLayout header;
    private final ImageView arrowView;
    private final TextView hintView;
    private OnRefreshListener refreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = CommonMethod.dpToPx(context, 60);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        hintView = new TextView(context);
        hintView.setText(R.string.pull_to_refresh);
        header.addView(arrowView);
        header.addView(hintView);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
    }

    /**
     * The list or scroll view inflated inside hands its pulls to this view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PullDownListView) {
                ((PullDownListView) child).setOnPullDownScrollListener(new PullDownListListener(this));
            } else if (child instanceof PullDownScrollView) {
                ((PullDownScrollView) child).setOnPullDownScrollListener(new PullDownScrollListener(this));
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public int getState() {
        return refreshMode;
    }

    /**
     * state 1: pulling, the arrow turned by degrees; 2: far enough to refresh on release.
     */
    void updateHeader(int state, float degrees) {
        headerState = state;
        arrowView.setRotation(degrees);
        hintView.setText(state == 2 ? R.string.release_to_refresh : R.string.pull_to_refresh);
    }

    void finishPull() {
        if (headerState == 2 && refreshListener != null) {
            refreshListener.onRefresh();
        }
        headerState = 0;
        arrowView.setRotation(0);
        hintView.setText(R.string.pull_to_refresh);
        scrollTo(0, 0);
    }

    /**
     * A refresh started elsewhere (the data download): the header stays open, reading
     * "refreshing", and pulls are off until finishRefresh.
     */
    public void startRefresh() {
        headerState = 0;
        refreshMode = 0;
        arrowView.setRotation(0);
        hintView.setText(R.string.refreshing);
        scrollTo(0, -headerHeight);
    }

    /**
     * Ends the refresh: the header shows the message (a blank one keeps the pull hint) and closes.
     */
    public void finishRefresh(String message) {
        refreshMode = 1;
        if (message == null || message.trim().length() == 0) {
            hintView.setText(R.string.pull_to_refresh);
        } else {
            hintView.setText(message);
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == header ? MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
                    : heightMeasureSpec;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header) {
                child.layout(0, -headerHeight, width, 0);
            } else {
                child.layout(0, top, width, top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }
}

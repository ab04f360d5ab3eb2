package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The header (or footer) that PullToRefreshBase opens while pulled: an image, the progress view
 * headerProgress and the label headerText in a row of fixed height. The state changes set the label
 * and call the hooks pullToRefreshImpl, releaseToRefreshImpl, refreshingImpl, resetImpl and
 * onPullImpl (pulled share of the height).
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private static final int CONTENT_HEIGHT_DP = 60;

    protected final ImageView headerImage;
    protected final ProgressBar headerProgress;
    protected final TextView headerText;

    private final int contentSize;
    private CharSequence pullLabel;
    private CharSequence releaseLabel = "松开刷新";
    private CharSequence refreshingLabel = "正在加载...";

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.h scrollDirection, TypedArray attrs) {
        super(context);
        contentSize = (int) (CONTENT_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        pullLabel = mode == PullToRefreshBase.Mode.PULL_FROM_END ? "上拉加载更多" : "下拉刷新";

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        headerImage = new ImageView(context);
        headerProgress = new RpAnimationBar(context);
        headerProgress.setVisibility(View.GONE);
        headerText = new TextView(context);
        headerText.setText(pullLabel);
        content.addView(headerImage);
        content.addView(headerProgress);
        content.addView(headerText);
        // a header opens from its bottom edge, a footer from its top edge
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentSize,
                mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM));

        Drawable drawable = context.getResources().getDrawable(getDefaultDrawableResId());
        headerImage.setImageDrawable(drawable);
        onLoadingDrawableSet(drawable);
    }

    /** The height at which a pull, let go, starts a refresh. */
    public final int getContentSize() {
        return contentSize;
    }

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        headerText.setText(pullLabel);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        headerText.setText(refreshingLabel);
        refreshingImpl();
    }

    public final void reset() {
        headerText.setText(pullLabel);
        resetImpl();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        headerText.setText(pullLabel);
    }

    /** Hides the image, for a layout that shows its progress view headerProgress instead. */
    protected void hideHeaderImage() {
        headerImage.setVisibility(View.GONE);
    }

    protected abstract int getDefaultDrawableResId();

    /** The image drawable is set. */
    protected abstract void onLoadingDrawableSet(Drawable drawable);

    /** Pulled by the given share of the content size. */
    protected abstract void onPullImpl(float scaleOfLayout);

    /** Pulled, not yet far enough to refresh. */
    protected abstract void pullToRefreshImpl();

    /** Refreshing. */
    protected abstract void refreshingImpl();

    /** Pulled far enough: letting go refreshes. */
    protected abstract void releaseToRefreshImpl();

    /** Back at rest. */
    protected abstract void resetImpl();
}

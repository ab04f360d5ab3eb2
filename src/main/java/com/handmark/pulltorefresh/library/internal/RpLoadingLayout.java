/*
 * Turns LoadingLayout's state callbacks into progress bar updates. Pulling sets determinate
 * progress, release-to-refresh fills the bar, refreshing makes it indeterminate and reset empties
 * it. Every state hides the header image again.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loading layout that shows only the progress view headerProgress in every state, with its
 * progress tracking how far the user has pulled.
 */
public class RpLoadingLayout extends LoadingLayout {

    public RpLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.h scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        hideHeaderImage();
        headerProgress.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onPullImpl(float scaleOfLayout) {
        // A scaleOfLayout of 0.42 gives 42; ProgressBar clamps values past its default maximum of
        // 100.
        headerProgress.setProgress((int)(100 * scaleOfLayout));
    }

    @Override
    protected void refreshingImpl() {

        hideHeaderImage();
        headerProgress.setVisibility(View.VISIBLE);
        // Refreshing is the only state in which this layout makes headerText visible.
        headerText.setVisibility(View.VISIBLE);
        headerProgress.setIndeterminate(true);
        headerProgress.setProgress(100);
    }

    @Override
    protected int getDefaultDrawableResId() {
        // A transparent default means the base layout's loading image draws nothing.
        return android.R.color.transparent;
    }

    /**
     * Left empty, so any loading drawable passed to this layout is ignored here.
     */
    @Override
    protected void onLoadingDrawableSet(Drawable drawable) {

    }

    @Override
    protected void resetImpl() {

        hideHeaderImage();
        headerProgress.setVisibility(View.VISIBLE);
        headerProgress.setIndeterminate(false);
        headerProgress.setProgress(0);
    }

    @Override
    protected void pullToRefreshImpl() {

        headerProgress.setIndeterminate(false);
        hideHeaderImage();
        headerProgress.setVisibility(View.VISIBLE);

    }

    @Override
    protected void releaseToRefreshImpl() {
        // A full bar shows that letting go now will start the refresh.
        headerProgress.setProgress(100);
        headerProgress.setIndeterminate(false);

        hideHeaderImage();
        headerProgress.setVisibility(View.VISIBLE);
    }

}

package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loading layout that shows only the progress view d in every state, with d's progress tracking
 * how far the user has pulled.
 */
public class RpLoadingLayout extends LoadingLayout {

    public RpLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.h scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        e();
        d.setVisibility(View.VISIBLE);

    }

    @Override
    protected void a(float scaleOfLayout) {
        // Scale 0..1 maps to progress 0..100, e.g. 0.42 gives 42; values above 1 give over 100.
        d.setProgress((int)(100 * scaleOfLayout));
    }

    @Override
    protected void b() {

        e();
        d.setVisibility(View.VISIBLE);
        g.setVisibility(View.VISIBLE);
        // Switches to the indeterminate animation while a refresh runs.
        d.setIndeterminate(true);
        d.setProgress(100);
    }

    @Override
    protected int getDefaultDrawableResId() {
        // Transparent so that no default image shows beside the progress view.
        return android.R.color.transparent;
    }

    /**
     * Left empty because this layout draws no image.
     */
    @Override
    protected void a(Drawable drawable) {

    }

    @Override
    protected void d() {

        e();
        d.setVisibility(View.VISIBLE);
        // Back to determinate at zero so the next pull starts from an empty bar.
        d.setIndeterminate(false);
        d.setProgress(0);
    }

    @Override
    protected void a() {

        d.setIndeterminate(false);
        e();
        d.setVisibility(View.VISIBLE);

    }

    @Override
    protected void c() {
        d.setProgress(100);
        d.setIndeterminate(false);

        e();
        d.setVisibility(View.VISIBLE);
    }

}

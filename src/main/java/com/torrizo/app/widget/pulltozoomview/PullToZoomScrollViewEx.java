package com.torrizo.app.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torrizo.app.R;
import com.torrizo.app.widget.AvatarCircleView;

/**
 * A scroll view with a picture (the zoom view) above its content: pulled down while at the top,
 * the picture grows by half the pull; released, it goes back to its own height.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private final LinearLayout container;
    private final FrameLayout zoomContainer;
    private View contentView;
    private int zoomHeight = -1;
    private float lastY = -1;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        zoomContainer = new FrameLayout(context);
        container.addView(zoomContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        zoomContainer.removeAllViews();
        if (zoomView != null) {
            zoomContainer.addView(zoomView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setScrollContentView(View view) {
        if (contentView != null) {
            container.removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            container.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The user's avatar in the content (the me-header's AvatarCircleView_Avatar).
     */
    public AvatarCircleView getAvatarImageView() {
        return contentView == null ? null
                : (AvatarCircleView) contentView.findViewById(R.id.AvatarCircleView_Avatar);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (lastY >= 0 && getScrollY() == 0) {
                    if (zoomHeight < 0) {
                        zoomHeight = zoomContainer.getHeight();
                    }
                    int grow = (int) ((ev.getY() - lastY) / 2);
                    int height = zoomContainer.getHeight() + grow;
                    if (height > zoomHeight) {
                        setZoomHeight(height);
                        lastY = ev.getY();
                        return true;
                    }
                }
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (zoomHeight >= 0) {
                    setZoomHeight(zoomHeight);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomContainer.getLayoutParams();
        params.height = height;
        zoomContainer.setLayoutParams(params);
    }
}

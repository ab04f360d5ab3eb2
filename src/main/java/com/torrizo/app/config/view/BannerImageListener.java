/*
 * Image-loading callback for a banner, where only a completed load does anything. It attaches the
 * click handler through the fragment if that still exists, then fades the view in. Started, failed
 * and cancelled loads leave the view's visibility untouched.
 */
package com.torrizo.app.config.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.torrizo.app.config.model.BannerConfigResponse.BannerItem;

class BannerImageListener implements ImageLoadingListener {

    final BannerFragment.BannerLoadTask loadTask;
    final BannerItem item;

    BannerImageListener(BannerFragment.BannerLoadTask loadTask, BannerItem item) {
        this.loadTask = loadTask;
        this.item = item;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The fragment is read through the task's weak reference. If it has been cleared, no click
        // handler is bound, but the image is still shown.
        if (loadTask.bannerFragmentRef.get() != null) {
            loadTask.bannerFragmentRef.get().bindClick(item, view);
        }
        view.setVisibility(View.VISIBLE);
        // On API levels above 11, alpha is set to 0 first so the one-second animation fades in
        // from fully transparent.
        if (Build.VERSION.SDK_INT > 11) {
            view.setAlpha(0f);
            com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f);
            animator.setDuration(1000L).start();
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}

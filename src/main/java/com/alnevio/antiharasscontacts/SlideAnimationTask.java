/*
 * Starts an endless 2-second sweep of the scan line across its parent, restarting from the left
 * each time.
 */
package com.alnevio.antiharasscontacts;

import android.content.Context;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 防扰联动画
 */
class SlideAnimationTask implements Runnable {

    final AniHarasssActivity activity;

    SlideAnimationTask(AniHarasssActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        // From-X is minus the line width over the screen width; for example, 270 on 1080 gives
        // -0.25, so the line starts just off the left edge when the parent is as wide as the
        // screen. Multiplying by -1.0f first keeps the division in floats.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f
                * activity.scanLineView.getMeasuredWidth() / width, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, 0);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.RESTART);
        activity.scanLineView.startAnimation(translateAnimation);
    }
}

/*
 * Bridges a nineoldandroids animator to CircleMarkProgressView's end callback; start, cancel and
 * repeat events do nothing here.
 */
package com.torrizo.app.widget;

/**
 * 填充进度条动画事件监听
 *
 */
class ProgressAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    /**
     * 进度变更事件监听
     */
    final CircleMarkProgressView.CircleMarkDrawable progressListener;

    final CircleMarkProgressView.AnimationEndCallback endCallback;

    ProgressAnimatorListener(CircleMarkProgressView.CircleMarkDrawable drawable, CircleMarkProgressView.AnimationEndCallback callback) {
        progressListener = drawable;
        endCallback = callback;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    /**
     * Only the end callback is forwarded; the other animation events are ignored.
     */
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // The callback must be non-null; a cancelled animator also reports end after cancel, so
        // this runs in that case too.
        endCallback.onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }

}

/*
 * Passes each animation frame's value to a CircleMarkDrawable as its fraction.
 */
package com.torrizo.app.widget;

/**
 * 进度动画Update事件监听类
 *
 */
class FloatUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final CircleMarkProgressView.CircleMarkDrawable listener;

    FloatUpdateListener(CircleMarkProgressView.CircleMarkDrawable drawable) {
        listener = drawable;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float fraction = (Float) animation.getAnimatedValue();
        listener.setFraction(fraction);
    }

}

/*
 * Follows a progress animation frame by frame and updates its CircleMarkProgressView. It reads the
 * animator's "progress" value, records the first mark once reached, flags completion at the second
 * mark and requests a redraw, then reports the value to the view's progress callback.
 */
package com.torrizo.app.widget;

/**
 * 填充进度条跟新事件监听
 *
 */
class ProgressUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    /**
     * 外部CircleMarkProgressView指针
     */
    final CircleMarkProgressView progressView;
    /**
     * 第一段的起始和结束进度标志
     */
    final int firstMark, secondMark;

    ProgressUpdateListener(CircleMarkProgressView instance, int first, int second) {
        progressView = instance;
        firstMark = first;
        secondMark = second;
    }

    @Override
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
        // The animator must hold an Integer property named "progress".
        int progress = (Integer) animation.getAnimatedValue("progress");
        // Frames that arrive while the view is not animating are ignored entirely.
        if (progressView.animating) {
            // Marks are compared with ==, so they take effect only on a frame whose value lands
            // exactly on them.
            if (progress == firstMark) {
                progressView.lastProgress = firstMark;
            }

            if (progress == secondMark) { // 动画结束
                progressView.complete = true;
                // 重绘调整arrow
                progressView.postInvalidate();
            } else {
                // Any other frame clears complete, so it stays true only while the value equals
                // secondMark.
                progressView.complete = false;
            }

            if (progressView.progressCallback != null) {
                progressView.progressCallback.onProgressChanged(progress);
            }
        }
    }

}

package com.torrizo.app.widget;

/**
 * 填充进度条动画事件监听
 *
 */
class ProgressAnimatorListener implements com.d.a.a_2.a_3 {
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
    public void a(com.d.a.a_2 animation) {
    }

    /**
     * Only the end callback is forwarded; the other two animation events are ignored.
     */
    @Override
    public void b(com.d.a.a_2 animation) {
        // endCallback must be non-null, as it is called without a check.
        endCallback.onAnimationEnd();
    }

    @Override
    public void c(com.d.a.a_2 animation) {
    }

}

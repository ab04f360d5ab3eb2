package com.torrizo.app.widget;

/**
 * 进度动画Update事件监听类
 *
 */
class FloatUpdateListener implements com.d.a.z.b_2 {
    final CircleMarkProgressView.CircleMarkDrawable listener;

    FloatUpdateListener(CircleMarkProgressView.CircleMarkDrawable drawable) {
        listener = drawable;
    }

    @Override
    public void a(com.d.a.z animation) {
        // The animated value must be a Float, which is passed straight to the drawable as its
        // fraction.
        float fraction = (Float) animation.h();
        listener.setFraction(fraction);
    }

}

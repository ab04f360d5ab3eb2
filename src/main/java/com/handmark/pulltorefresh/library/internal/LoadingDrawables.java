package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;

/**
 * Drawables of the loading layouts.
 */
public class LoadingDrawables {

    /**
     * Builds the progress drawable of RpAnimationBar: a solid circle that fills from the bottom by
     * its level, so it shows both the pulled share and, cycled, the refreshing animation.
     */
    public static class ProgressDrawableBuilder {
        private static final int SIZE_DP = 24;
        private static final int COLOR = 0xFFFF6600;

        private final Context context;

        public ProgressDrawableBuilder(Context context) {
            this.context = context;
        }

        public Drawable build() {
            int size = (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(COLOR);
            circle.setIntrinsicWidth(size);
            circle.setIntrinsicHeight(size);
            return new ClipDrawable(circle, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        }
    }
}

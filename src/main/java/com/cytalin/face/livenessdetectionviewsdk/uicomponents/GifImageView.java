/*
 * An ImageView subclass whose two constructors pass their arguments on to ImageView and store the
 * Context's package name. It also keeps a frame delay of 1000 ms and a frame index that starts at
 * 0.
 */
package com.cytalin.face.livenessdetectionviewsdk.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private final static String TAG = GifImageView.class.getSimpleName();
    private String packageName;

    private int frameDelayMillis = 1000;//1s
    private int currentFrame = 0;

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        packageName = context.getPackageName();
    }
    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        packageName = context.getPackageName();
    }

}

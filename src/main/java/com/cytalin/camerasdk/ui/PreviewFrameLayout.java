/*
 * Measures itself at exactly the size its parent offers and forces its children to that same size.
 * When the static flag CameraUtil.fixedPreviewSize is false, it also reports that size to the
 * registered listener during measurement. onSizeChanged reports the final size again, so a
 * listener can hear the same size more than once per layout. The aspect ratio only triggers a
 * re-layout and is logged; measurement takes its sizes straight from the specs.
 */
package com.cytalin.camerasdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cytalin.camerasdk.utils.CameraUtil;
import com.cytalin.camerasdk.utils.LogUtil;

/**
 * A layout that hosts the camera preview and reports its measured size to a listener.
 */
public class PreviewFrameLayout extends RelativeLayout {
  private static final String TAG = PreviewFrameLayout.class.getSimpleName();

  /**
   * Holds 0.0 until the constructor sets 4/3.
   */
  private double aspectRatio;

  private OnSizeChangedListener onSizeChangedListener;
  /**
   * Starts at 2 and is only written by its setter here.
   */
  private int fullScreenType = 2;

  public interface OnSizeChangedListener {
    public void onSizeChanged(int width, int height);
  }

  public PreviewFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setAspectRatio(4.0 / 3.0);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  protected void onMeasure(int widthSpec, int heightSpec) {
    LogUtil.debug(TAG, "[onMeasure] + BEGIN"
        + ", widthSpec = " + widthSpec
        + ", heightSpec = " + heightSpec);
    // MeasureSpec.getSize strips the mode bits, so AT_MOST and EXACTLY specs give the same number.
    int previewWidth = MeasureSpec.getSize(widthSpec);
    int previewHeight = MeasureSpec.getSize(heightSpec);
    LogUtil.info(TAG, "[onMeasure] before"
        + " previewWidth = " + previewWidth
        + ", previewHeight = " + previewHeight);

    if (!CameraUtil.fixedPreviewSize) {
      LogUtil.info(TAG, "[onMeasure] after"
          + " previewWidth = " + previewWidth
          + ", previewHeight = " + previewHeight);
      LogUtil.info(TAG, "[onMeasure] mAspectRatio = " + aspectRatio);
      LogUtil.info(TAG, "[onMeasure]"
          + " scaleX = " + ((float) previewWidth / widthSpec)
          + ", scaleY = " + ((float) previewHeight / heightSpec));

      // Runs inside onMeasure, which the framework may call several times in one layout pass, so
      // the listener can get repeated calls with identical sizes.
      if (onSizeChangedListener != null) {
        onSizeChangedListener.onSizeChanged(previewWidth, previewHeight);
      }
    }

    // Ask children to follow the preview dimension.
    super.onMeasure(MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY));
    LogUtil.debug(TAG, "[onMeasure] + END");
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Reports the size actually assigned after layout, independent of the fixedPreviewSize flag.
    if (onSizeChangedListener != null) {
      onSizeChangedListener.onSizeChanged(w, h);
    }
  }

  public void setAspectRatio(double ratio) {
    // Zero and negative ratios throw, so a ratio set here is always positive.
    if (ratio <= 0.0) {
      throw new IllegalArgumentException();
    }

    // Re-layout is requested only on a real change; the constructor's 4/3 differs from the initial
    // 0.0, so it always requests one.
    if (aspectRatio != ratio) {
      aspectRatio = ratio;
      requestLayout();
    }
  }

  public void setFullScreenType(int fullScreenType) {
    this.fullScreenType = fullScreenType;
  }

  public void setOnSizeChangedListener(OnSizeChangedListener listener) {
    onSizeChangedListener = listener;
  }
}

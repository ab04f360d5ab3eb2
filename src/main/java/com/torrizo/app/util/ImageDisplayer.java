/*
 * Shows a PageInfo's image file in an ImageView, sized from the screen width and slid in from the
 * right. GIF files play frame by frame through one static instance: show stops the previous
 * instance, decodes the stream and starts a playback thread, which posts BitmapSetter back through
 * the Handler. Other files go to BankLogoLoader. The package-private fields are the state shared
 * with those two runnables.
 */
package com.torrizo.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.widget.FrameAnimationDecoder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDisplayer {

    /**
     * Only one animation plays at a time. Replacing it only clears running on the old instance,
     * whose thread exits at its next frame check.
     */
    private static ImageDisplayer instance;
    ImageView imageView;
    FrameAnimationDecoder frames;
    boolean running = false;

    Bitmap currentBitmap;

    /**
     * Bound to the thread that creates the instance, so show must run on the UI thread for frame
     * updates to land there.
     */
    final Handler handler = new Handler();
    final Runnable updateRunnable = new BitmapSetter(this);

    public static void show(ImageView imageView, InputStream is) {
        if (instance != null) {
            instance.stop();
            instance = null;
        }

        instance = new ImageDisplayer();
        instance.imageView = imageView;
        instance.startAnimation(is);
    }

    private void startAnimation(InputStream is) {
        // frames is null on a new instance, so each instance decodes and starts at most one
        // thread.
        if (frames == null) {
            frames = new FrameAnimationDecoder();
            // Decoding runs on the caller's thread, before the playback thread starts.
            frames.read(is);
            running = true;
            new Thread(new FrameAnimationRunnable(this)).start();
        }
    }

    private void stop() {
        running = false;
    }

    public static void display(final PageInfo pageInfo, ImageView imageView) {
        Context context = imageView.getContext();
        // A null PageInfo hides the view and cancels its slide animation.
        if (null == pageInfo) {
            imageView.clearAnimation();
            imageView.setVisibility(View.GONE);
        } else {
            String imagePath = pageInfo.getContent();
            // The display width needs an Activity, so any other context hides the view.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // With an empty path nothing changes and the view keeps its current state.
                if(!TextUtils.isEmpty(imagePath)) {
                    //首先load进来
                    InputStream is = null;
                    try {

                        // The decoded bitmap is used only for its size; the view gets its picture
                        // from show or BankLogoLoader.
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
                        if(bitmap != null && !bitmap.isRecycled()) {
                            int originWidth = bitmap.getWidth();
                            int originHeight = bitmap.getHeight();
                            int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                            // Width is 7/32 of the display, and height keeps the bitmap's aspect
                            // ratio. On a 1080-pixel display, a 400x200 image gives width 236 and
                            // height 118.
                            int width = displayWidth * 7 / 32;
                            int height = (int)(originHeight * ((width + 0.0f) / (originWidth + 0.0f)));
                            if (imageView != null) {
                                LogUtil.logDebug("get_app_default", "path: " + imagePath );
                                if(imagePath.endsWith(".gif")) {
                                    File file = new File(imagePath);
                                    is = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));
                                    // The stream is read by the decoder inside show, before the
                                    // finally block below closes it.
                                    show(imageView, is);
                                }else {
                                    BankLogoLoader.displayPayWayIcon("file://" + imagePath, imageView);
                                }
                                imageView.setTag(pageInfo);
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setMinimumHeight(height);
                                imageView.setMinimumWidth(width);
                                imageView.clearAnimation();
                                imageView.setVisibility(View.VISIBLE);
                                // Starts one view width to the right and slides into place over
                                // 800 ms after an 800 ms delay; fill-after keeps it there.
                                TranslateAnimation txAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                                txAnim.setDuration(800);
                                txAnim.setStartOffset(800);
                                txAnim.setFillAfter(true);
                                imageView.setAnimation(txAnim);
                            }

                        }else {
                            // A file that cannot be decoded hides the view.
                            imageView.clearAnimation();
                            imageView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Decode and file errors are only printed; the view keeps whatever state
                        // it had reached.
                        e.printStackTrace();
                    } finally {
                        try {
                            if (null != is) {
                                is.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                imageView.clearAnimation();
                imageView.setVisibility(View.GONE);
            }
        }
    }

}

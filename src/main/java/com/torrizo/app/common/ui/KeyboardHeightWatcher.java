/*
 * Global layout listener that measures how much of the activity's decor view lies outside the
 * visible display frame and calls the listener only when its boolean state flips.
 */
package com.torrizo.app.common.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torrizo.app.util.LogUtil;

/**
 * 软键盘高度监听。
 */

public class KeyboardHeightWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private Activity activity;
    private KeyboardListener listener;
    /**
     * Starts at -1 so the first layout pass always computes the state.
     */
    int lastKeyboardHeight = -1;
    /**
     * Starts true, so a first pass that also yields true sends no callback.
     */
    boolean keyboardVisible = true;


    public interface KeyboardListener {
        void onKeyboardChanged(int keyboardHeight, boolean visible);
    }

    public KeyboardHeightWatcher(Activity activity, KeyboardListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            View view = activity.getWindow().getDecorView();
            Rect r = new Rect();
            view.getWindowVisibleDisplayFrame(r);
            int displayHeight = r.bottom - r.top;
            int height = view.getHeight();

            LogUtil.logDebug(getClass().getSimpleName(), "displayHeight=" + displayHeight + " height=" + height);
            // Height outside the visible frame; e.g. a decor height of 1920 and a frame of 1000
            // give 920.
            int keyboardHeight = height - displayHeight;
            if (lastKeyboardHeight != keyboardHeight) {
                lastKeyboardHeight = keyboardHeight;
                // True when the visible frame exceeds 80% of the decor height: 1000/1920 is about
                // 0.52, giving false, while 1800/1920 is about 0.94, giving true.
                boolean visible = (double) displayHeight / height > 0.8;
                setKeyboardVisible(visible);
            }
        }
    }

    private void setKeyboardVisible(boolean visible) {
        // Height changes that keep the same flag are stored but not reported.
        if (keyboardVisible != visible) {
            keyboardVisible = visible;
            if (listener != null) {
                listener.onKeyboardChanged(lastKeyboardHeight, visible);
            }
        }
    }
}

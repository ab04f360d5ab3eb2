/*
 * Stand-in for the APM instrumentation SDK (com.networkbench.agent.impl, not served): each call does
 * the plain work it wraps, and records nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;
import android.view.View;

public class NBSEventTrace {

    public static void onClickEvent(View view) {
    }

    public static void onTouchEvent(View view, MotionEvent event) {
    }
}

/*
 * Stand-in for the liveness engine's detection frame (com.megvii.livenessdetection, a native engine,
 * not served): the face position found in one camera frame.
 */
package com.megvii.livenessdetection;

import android.graphics.RectF;

public class b_2 {

    private final RectF facePos;

    public b_2(RectF facePos) {
        this.facePos = facePos;
    }

    /** The face's position, or null when no face was found. */
    public RectF b() {
        return facePos;
    }
}

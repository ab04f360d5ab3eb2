package com.cytalin.camerasdk.utils;

/**
 * Camera settings shared by the camera SDK's views.
 */
public class CameraUtil {
    /** True when the preview keeps its own size instead of following the view's aspect ratio. */
    public static boolean fixedPreviewSize = false;
}

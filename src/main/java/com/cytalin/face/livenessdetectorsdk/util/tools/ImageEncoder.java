package com.cytalin.face.livenessdetectorsdk.util.tools;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class ImageEncoder {

    /** Encodes an NV21 camera frame as JPEG at the given quality (0-100). */
    public static byte[] encodeJpeg(byte[] nv21, int width, int height, int quality) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), quality, out);
        return out.toByteArray();
    }
}

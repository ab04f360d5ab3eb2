/*
 * Holds validated image preprocessing parameters that LivenessSession passes to the native session
 * manager: mirroring, crop width ratio, vertical face offset ratio and a pre-rotation angle. The
 * constructor rejects out-of-range values, and the getters expose the accepted ones.
 */
package com.cytalin.face.livenessdetectorsdk.detector.model;

import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

public class PrestartConfig {
    private boolean mirrored;

    private float cropWidthPercent;
    private float verticalOffsetPercent;
    private int preRotationDegree;

    public boolean isMirrored() {
        return mirrored;
    }

    public float getCropWidthPercent() {
        return cropWidthPercent;
    }

    public float getVerticalOffsetPercent() {
        return verticalOffsetPercent;
    }

    public int getPreRotationDegree() {
        return preRotationDegree;
    }

    /**
     * Accepts a crop ratio in (0, 1], an offset ratio in [0, 1) and a rotation of 0, 90, 180 or
     * 270. Anything else throws IllegalArgumentException before any field is set.
     */
    public PrestartConfig(boolean mirrored, float img_crop_width_ratio, float face_vertical_offset_ratio, int pre_rotate_degree) throws IllegalArgumentException {
        if (img_crop_width_ratio > 0.0F && img_crop_width_ratio <= 1.0F) {
            if (face_vertical_offset_ratio >= 0.0F && face_vertical_offset_ratio < 1.0F) {
                if (pre_rotate_degree != 0 && pre_rotate_degree != 90 && pre_rotate_degree != 180 && pre_rotate_degree != 270) {
                    throw new IllegalArgumentException("preRotationDegree \u5e94\u5f53\u662f 0 90 180 270");
                } else {
                    // The margin above the crop is half the unused width. Example: a crop of 0.9
                    // gives 0.05, so an offset of 0.2 (half is 0.1) logs a warning but is still
                    // accepted, while the default offset of 0.0 does not warn.
                    float top_blank = 1.0F - img_crop_width_ratio;
                    top_blank /= 2.0F;
                    if (top_blank < face_vertical_offset_ratio / 2.0F) {
                        Logger.warn("ImageProcessParameter ", "verticalOffsetPercent太大，人脸框超出图片范围");
                    }

                    this.mirrored = mirrored;
                    this.cropWidthPercent = img_crop_width_ratio;
                    this.verticalOffsetPercent = face_vertical_offset_ratio;
                    this.preRotationDegree = pre_rotate_degree;
                }
            } else {
                throw new IllegalArgumentException("verticalOffsetPercent应当在(0,1]区间");
            }
        } else {
            throw new IllegalArgumentException("cropWidthPercent应当在[0,1)区间");
        }
    }
}

/*
 * Stand-in for the Java side of the liveness SDK's native engine (libfacial_action, a native face
 * detector that is not part of this build): the shared image settings of the engine. It only keeps
 * the values it is given.
 */
package com.cytalin.face.livenessdetectorsdk.nativecode.session_manager;

public class NativeSessionManager {
    int imageWidth;
    int imageHeight;
    int cameraRotation;
    final String modelPath;
    final String configPath;
    final float cropWidthPercent;
    final float verticalOffsetPercent;
    final int preRotationDegree;
    final String tempPath;
    final boolean mirrored;

    public NativeSessionManager(int imageWidth, int imageHeight, String modelPath, String configPath,
                                float cropWidthPercent, float verticalOffsetPercent, int preRotationDegree,
                                String tempPath, boolean mirrored) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.modelPath = modelPath;
        this.configPath = configPath;
        this.cropWidthPercent = cropWidthPercent;
        this.verticalOffsetPercent = verticalOffsetPercent;
        this.preRotationDegree = preRotationDegree;
        this.tempPath = tempPath;
        this.mirrored = mirrored;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setCameraRotation(int cameraRotation) {
        this.cameraRotation = cameraRotation;
    }
}

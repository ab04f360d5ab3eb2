package com.cytalin.camerasdk;

import android.hardware.Camera;

/**
 * The camera SDK's preview contract: who takes the preview frames, and the camera they come from.
 */
public class CameraManager {

    public interface CameraPreviewDataCallback {
        void onPreviewFrame(byte[] data, CameraProxy camera, int degree);
    }

    /** The open camera whose preview delivers the frames. */
    public static class CameraProxy {
        private final Camera camera;

        public CameraProxy(Camera camera) {
            this.camera = camera;
        }

        public Camera.Parameters getParameters() {
            return camera.getParameters();
        }
    }
}

/*
 * Stand-in for the liveness SDK's native frame (libfacial_action, a native face detector that is
 * not part of this build): one kept camera frame.
 */
package com.cytalin.face.livenessdetectorsdk.nativecode.session_manager;

public class NativeFrame {
    private final int width;
    private final int height;
    private byte[] data;

    public NativeFrame(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getData() {
        return data;
    }

    public void release() {
        data = null;
    }
}

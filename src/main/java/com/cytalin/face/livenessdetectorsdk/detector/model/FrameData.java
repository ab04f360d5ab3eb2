/*
 * Holds one queued frame's bytes, capture time and index, plus a static native session manager
 * shared process-wide.
 */
package com.cytalin.face.livenessdetectorsdk.detector.model;

import com.cytalin.face.livenessdetectorsdk.nativecode.session_manager.NativeSessionManager;

public class FrameData {
    public byte[] data;
    public long timestamp;
    public int index;
    public static NativeSessionManager sharedSessionManager = null;
}

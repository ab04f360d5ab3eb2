package com.cytalin.face.livenessdetectorsdk.prestart.model;

/**
 * The camera facing and orientation of a prestart frame.
 */
public class FrameInfo {
    public int facing;
    public int orientation;
}

/*
 * Runnable that forwards one per-frame progress event to LivenessListener.onDetectionProgress on
 * the Handler's thread. A null listener makes run do nothing, and a listener exception is logged
 * instead of propagated.
 */
package com.cytalin.face.livenessdetectorsdk.detector.worker;

import com.cytalin.face.livenessdetectorsdk.detector.LivenessListener;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

class ActionFrameNotifier implements Runnable {
    final LivenessWorker worker;
    final LivenessListener listener;
    final int value;
    final int startFrame;
    final int endFrame;
    final int frameId;
    
    /**
     * LivenessWorker passes the current action value, the latest action start frame id, the
     * session state and the processed frame's index.
     */
    ActionFrameNotifier(LivenessWorker worker, LivenessListener l, int v, int start, int end, int frameId) {
        this.worker = worker;
        listener = l;
        value = v;
        startFrame = start;
        endFrame = end;
        this.frameId = frameId;
    }
    
    @Override
    public void run() {
        if (listener != null) {
            try {
                listener.onDetectionProgress(value, startFrame, endFrame, this.frameId);
            } catch (Exception ex) {
                Logger.error("LivenessDetectorWorker", "Unexpected Exception", ex);
            }
        }
    }            
} // ActionFrameNotifier

/*
 * Runnable that delivers one action-change event to LivenessListener.onActionChanged when the
 * Handler runs it, forwarding the four ints unchanged in constructor order. A null listener leaves
 * only the debug log, and an exception thrown by the listener is logged instead of reaching the
 * Handler's thread.
 */
package com.cytalin.face.livenessdetectorsdk.detector.worker;

import com.cytalin.face.livenessdetectorsdk.detector.LivenessListener;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

class ActionChangedNotifier implements Runnable {
    final LivenessWorker worker;
    final LivenessListener listener;
    final int value;
    final int startFrame;
    final int endFrame;
    final int frameId;
    
    /**
     * LivenessWorker passes, in this order, the previous action value, the previous action's start
     * frame, the current action value and the current action's start frame.
     */
    ActionChangedNotifier(LivenessWorker worker, LivenessListener l, int v, int start, int end, int frameId) {
        this.worker = worker;
        listener = l;
        value = v;
        startFrame = start;
        endFrame = end;
        this.frameId = frameId;
    }
    
    @Override
    public void run() {
        Logger.debug(TAG, "[LivenessDetectorWorker] Will call onActionChanged();");
        if (listener != null) {
            try {
                listener.onActionChanged(value, startFrame, endFrame, this.frameId);
            } catch (Exception ex) {
                Logger.error(TAG,
                        "Unexpected Exception calling onActionChanged()", ex);
            }
        }
    }

    private static final String TAG = "LivenessDetectorWorker";            
} // ActionChangedNotifier

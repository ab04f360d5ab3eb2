package com.cytalin.face.livenessdetectorsdk.detector.worker;

import com.cytalin.face.livenessdetectorsdk.detector.LivenessListener;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

/**
 * Delivers the final failing status to onActionResult. No ActionResult is built on failure, so null
 * is always passed as the second argument.
 */
class ActionFailNotifier implements Runnable {
    final LivenessWorker worker;
    final LivenessListener listener;
    final int actionType;

    ActionFailNotifier(LivenessWorker worker,
                       LivenessListener l, int actionType) {
        this.worker = worker;
        listener = l;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        Logger.debug("LivenessDetectorWorker", "[LivenessDetectorWorker] Will call onActionResult();");
        if (listener != null) {
            try {
                listener.onActionResult(actionType, null);
            } catch (Exception ex) {
                Logger.error("LivenessDetectorWorker", "Unexpected Exception", ex);
            }
        }
    }
} // ActionFailNotifier

package com.cytalin.face.livenessdetectorsdk.detector.worker;

import com.cytalin.face.livenessdetectorsdk.detector.LivenessListener;
import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

/**
 * Carries the encrypted best shot and frame list to onLivenessResult on the handler thread. Posted
 * at most once per worker, because running is cleared first.
 */
class ActionSuccessNotifier implements Runnable {
    final LivenessWorker worker;
    final LivenessListener listener;
    final ActionResult result;

    ActionSuccessNotifier(LivenessWorker worker, LivenessListener l, ActionResult r) {
        this.worker = worker;
        listener = l;
        result = r;
    }

    @Override
    public void run() {
        Logger.debug("LivenessDetectorWorker", "[LivenessDetectorWorker] Will call onLivenessResult();");
        // A null listener skips the call; listener exceptions are logged and swallowed.
        if (listener != null) {
            try {
                listener.onLivenessResult(result);
            } catch (Exception ex) {
                Logger.error("LivenessDetectorWorker", "Unexpected Exception", ex);
            }
        }
    }
}

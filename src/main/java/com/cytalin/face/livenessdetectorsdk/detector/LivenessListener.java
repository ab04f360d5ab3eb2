package com.cytalin.face.livenessdetectorsdk.detector;

import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;

/**
 * Callbacks that report action progress, per-action results, action changes, face loss and the
 * final liveness result.
 */
public interface LivenessListener {
    void onDetectionProgress(int totalActions, int currentAction, int passedActions, int failedActions);

    void onActionResult(int actionIndex, ActionResult result);

    void onActionChanged(int prevAction, int prevActionStartFrame, int currentAction, int currentActionStartFrame);

    void onFaceLost(int totalActions, int currentAction, int passedActions, int failedActions);

    void onLivenessResult(ActionResult result);
}

package com.cytalin.face.livenessdetectionviewsdk.callback;

import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;
import com.cytalin.face.livenessdetectorsdk.prestart.model.FrameInfo;

/**
 * What a LivenessController tells its screen.
 */
public interface LivenessCallback {
    void onInitializeSucc();

    void onInitializeFail(Exception e);

    void onPrestartFrame(FrameInfo frameInfo, int frameId);

    void onPrestartSuccess(ActionResult result);

    void onLivenessResult(ActionResult result);

    void onActionResult(int actionIndex, ActionResult result);

    void onDetectionProgress(int totalActions, int currentAction, int passedActions, int failedActions);

    void onFaceLost(int totalActions, int currentAction, int passedActions, int failedActions);
}

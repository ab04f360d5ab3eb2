/*
 * One-shot thread that writes a single captured frame through SessionManager.saveFrame, passing
 * the frame bytes, its index and timestamp, the static FrameData.sharedSessionManager and the
 * target path. A null verifier makes run log and return without saving. A failure inside saveFrame
 * is logged with the frame index and not rethrown, so the thread that started this worker is never
 * told about it.
 */
package com.cytalin.face.livenessdetectorsdk.detector.worker;

import com.cytalin.face.livenessdetectorsdk.detector.model.FrameData;
import com.cytalin.face.livenessdetectorsdk.nativecode.session_manager.SessionManager;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

public class FrameSaveWorker extends Thread {
    private SessionManager verifier;
    private FrameData frameData;
    private String savePath;

    public FrameSaveWorker(SessionManager verifier,
                           FrameData frameData,
                           String savePath) {
        this.verifier = verifier;
        this.frameData = frameData;
        this.savePath = savePath;
    }
    
    @Override
    public void run() {
        Logger.debug(TAG, "In save buffer thread");
        
        if (verifier == null) {
            Logger.verbose(TAG, "verifier is null, not save image");
        } else {
            // Set from inside run, so it only takes effect once the thread is running and only
            // when a save will actually be attempted.
            this.setPriority(MIN_PRIORITY);
            
            // Actually do store
            try {
                Logger.debug(TAG, "[SAVE FRAME]================> Call Native SaveFrame"
                            + " with frameId#" + frameData.index + " to path: " + savePath
                            + ", imageConfigForVerify: " + FrameData.sharedSessionManager);
                verifier.saveFrame(frameData.data, FrameData.sharedSessionManager,
                        frameData.index, frameData.timestamp, savePath);
            } catch (Exception ex) {
                Logger.error(TAG, "failed to save frame, frame id: " 
                            + frameData.index, ex);
            }
            
            Logger.debug(TAG, "exit save buffer thread");
        }
    }
    
    private static final String TAG = "SaveFrameWorker";
} // FrameSaveWorker

/*
 * Background thread that drains the session's frame queue, feeds each frame to the native
 * SessionManager through appendFrame, parses the returned JSON and posts listener callbacks to the
 * session's Handler. For each parsed frame it posts a progress notifier, then an action-changed
 * notifier when the action value differs from the previous frame's. On a terminal session state it
 * stops processing and posts either a success result with encrypted JPEG data or a failure code.
 * Because Handler runs posted Runnables in order, the listener sees the callbacks for one frame in
 * the order they are posted.
 */
package com.cytalin.face.livenessdetectorsdk.detector.worker;

import android.os.Handler;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cytalin.face.livenessdetectorsdk.detector.LivenessListener;
import com.cytalin.face.livenessdetectorsdk.detector.LivenessSession;
import com.cytalin.face.livenessdetectorsdk.detector.config.LivenessConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;
import com.cytalin.face.livenessdetectorsdk.detector.model.FrameData;
import com.cytalin.face.livenessdetectorsdk.detector.model.FrameQueue;
import com.cytalin.face.livenessdetectorsdk.detector.model.FrameResultParser;
import com.cytalin.face.livenessdetectorsdk.nativecode.session_manager.NativeFrame;
import com.cytalin.face.livenessdetectorsdk.nativecode.session_manager.SessionManager;
import com.cytalin.face.livenessdetectorsdk.util.tools.ImageEncoder;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 活体检测算法worker
public class LivenessWorker extends Thread {
    private LivenessSession session;
    private Handler handler;
    private LivenessListener listener;
    private FrameQueue frameQueue;
    private SessionManager sessionManager;

    /**
     * Zero means no action has been seen yet; it is compared with each frame's current action
     * value to detect a change.
     */
    private int lastActionValue = 0;
    /**
     * Cleared once a terminal state is reached; after that run still takes frames off the queue
     * but drops them, so at most one result callback is posted.
     */
    private boolean running;
    private String sessionToken = "";

    /**
     * Collaborators are read from the session once here; a null token becomes an empty string so
     * encrypt always receives a non-null token.
     */
    public LivenessWorker(LivenessSession session, String sessionToken) {
        super();

        setName("LivenessDetectorWorker");

        this.session = session;
        handler = this.session.getHandler();
        listener = this.session.getListener();
        frameQueue = this.session.getFrameBuffer();
        sessionManager = this.session.getSessionManager();

        running = true;
        this.sessionToken = sessionToken;
        if (this.sessionToken == null) this.sessionToken = "";
    }

    @Override
    public void run() {
        // takeFrame blocks, and an interrupt while it waits ends the loop through the
        // InterruptedException break.
        while (frameQueue != null && !isInterrupted()) {
            FrameData data;
            try {
                try {
                    data = frameQueue.takeFrame();
                } catch (InterruptedException ex) {
                    // Unblock the thread via InterruptedException
                    break;
                }
                // Frames are skipped while the static sharedSessionManager is null or after a
                // terminal state.
                if (running && FrameData.sharedSessionManager != null && data != null) {
                    processFrame(data);
                }
            } catch (Exception ex) {
                // Log fatal exception.
                Logger.error(TAG, "Unexpected Exception at LivenessDetectorWorker::run", ex);
            }
        }
        // References are dropped after the loop so the finished thread no longer keeps the session
        // and the native manager reachable.
        session = null;
        listener = null;
        frameQueue = null;
        sessionManager = null;
    }

    private void processFrame(FrameData data) {
        String encryptedBestShot = null;
        if (!running) {
            return;
        }

        LivenessListener listener = this.listener;
        if (sessionManager == null) {
            return;
        }
        // appendFrame returns a JSON string describing the session after this frame; a parse
        // failure drops the frame with no callback.
        String json = sessionManager.appendFrame(
                data.data,
                FrameData.sharedSessionManager,
                data.index,
                data.timestamp,
                70,
                LivenessConfig.detectConfig);

        FrameResultParser result = new FrameResultParser();
        Logger.debug(TAG, "LivenessFrameResult: " + json);
        if (!result.parseFromString(json)) {
            // Failed to parse JSON ...
            // Simply ignored, do not notify the caller
            return;
        }

        // A nonzero returnCode is only logged; processing continues with the parsed values.
        if (result.returnCode != 0) {
            Logger.warn(TAG, "AppendFrame Unexpected Return Value: " + result.returnCode);
        }

        // If the parsed lists are shorter than the indices used here, get throws, run's catch logs
        // it, and the frame is dropped.
        final int actionValue = result.actionTypes.get(result.currentActionIndex);
        // Taken from the last entry of actionStartFrameIds, not the entry at currentActionIndex.
        final int actionStartFrameID = result.actionStartFrameIds.get(result.actionStartFrameIds.size() - 1);
		// The status value is passed through as the end frame argument of onDetectionProgress.
		final int actionEndFrameID = result.sessionState;
		final int actionFrameID = data.index;

        // Posted for every parsed frame, before any change or result notifier for the same frame.
        handler.post(new ActionFrameNotifier(this, listener, actionValue, actionStartFrameID, actionEndFrameID, actionFrameID));

        // Example: first frame reports action 5 at index 0, so prev is 0/0 and current is 5; a
        // later frame reporting 7 at index 1 gives lastActionIdx 0 and prev actionTypes[0] = 5.
        if (actionValue != lastActionValue) {
            // Action Changed

            // 使用lastActionValue不为零来判断是否不是第一个动作
            int lastActionIdx = lastActionValue == 0 ? 0 : result.currentActionIndex - 1;
            // Only reachable when lastActionValue is nonzero while currentActionIndex is 0; the
            // condition is logged.
            if (lastActionIdx < 0) {
                Logger.fatal(TAG, "First Action should never be 'isActionChanged'.");
            }
            final int prevActionValue = lastActionValue == 0 ? 0 : result.actionTypes.get(lastActionIdx);
            final int prevActionStartFrameID = lastActionValue == 0 ? 0 : result.actionStartFrameIds.get(lastActionIdx);
            
            final int currActionValue = result.actionTypes.get(result.currentActionIndex);
            // The start frame ID of the current action is passed as the start frame argument.
            final int currActionStartFrameID = result.actionStartFrameIds.get(result.currentActionIndex);
            // Arguments reach onActionChanged as previous value, previous start frame, current
            // value, current start frame.
            handler.post(new ActionChangedNotifier(this, listener, prevActionValue, prevActionStartFrameID, currActionValue, currActionStartFrameID));
        }
        // Updated after the comparison so the next frame is compared against this one.
        lastActionValue = actionValue;

        // 2 表示成功, 3 和 4 表示失败
        if (result.sessionState == 2 ||
                result.sessionState == 3 ||
                result.sessionState == 4) {
            // Cleared before posting so any later frame returns early at the top of processFrame.
            running = false;

            if (result.sessionState == 2) {
                // 加密
                JSONObject bestShotList = new JSONObject();
                JSONArray jpegs = new JSONArray();
                try {
                    // Each native frame is JPEG-encoded and Base64-encoded without line breaks
                    // into jpegs; frame 0 is also encrypted alone as the best shot, while jpegs
                    // holds exactly that one entry.
                    for (int i = 0; i < sessionManager.getFrameCount(); i++) {
                        NativeFrame frame = sessionManager.getFrame(i);
                        int width = frame.getWidth();
                        int height = frame.getHeight();

                        byte[] jpegData = ImageEncoder.encodeJpeg(
                                frame.getData(),
                                width,
                                height,
                                70);
                        // Released only after encodeJpeg has read the frame's data.
                        frame.release();

                        jpegs.put(Base64.encodeToString(jpegData, Base64.NO_WRAP));

                        if (i == 0) {
                            bestShotList = new JSONObject();
                            bestShotList.put("jpeg_list", jpegs);

                            encryptedBestShot = sessionManager.encrypt(
                                    sessionToken,
                                    NBSJSONObjectInstrumentation.toString(bestShotList));
                        }
                    }
                    // Rebuilt after the loop so the list covers every frame; with a frame count of
                    // 0 the list is empty and encryptedBestShot stays null.
                    bestShotList = new JSONObject();
                    bestShotList.put("jpeg_list", jpegs);
                } catch (JSONException ex) {
                    // On this path the rebuild is skipped and whatever bestShotList was last built
                    // is still encrypted and delivered.
                    Logger.error(TAG, "Failed to pack JPEG List Json", ex);
                }
                String encryptedBestShotList = sessionManager.encrypt(
                        sessionToken,
                        NBSJSONObjectInstrumentation.toString(bestShotList));

                ActionResult actionResult = new ActionResult(
                        encryptedBestShot,
                        encryptedBestShotList);
                handler.post(new ActionSuccessNotifier(this, listener, actionResult));
            } else {
                // sessionState is passed as the action type argument of onActionResult.
                handler.post(new ActionFailNotifier(this, listener, result.sessionState));
            }
        }
    }

    private static final String TAG = "LivenessDetectorWorker";
}

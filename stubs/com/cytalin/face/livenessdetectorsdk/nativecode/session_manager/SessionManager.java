/*
 * Stand-in for the liveness SDK's native session (libfacial_action, a native face detector that is
 * not part of this build). It runs a session the way the SDK's Java code drives it: init reads the
 * options and checks that the model is unpacked, appendFrame answers each frame with the session's
 * state as JSON, saveFrame writes a frame to the temp folder. There is no detector behind it, so no
 * face and no action is ever recognised: a session runs until its timeout and then fails; it never
 * reports a pass and keeps no best shot.
 * sessionState: 1 running, 2 passed, 3 failed, 4 timed out. Action state: 0 pending, 1 passed, 2 failed.
 */
package com.cytalin.face.livenessdetectorsdk.nativecode.session_manager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<Integer> actionTypes = new ArrayList<>();
    private final List<Integer> actionStartFrameIds = new ArrayList<>();
    private final List<NativeFrame> bestFrames = new ArrayList<>();
    private long timeoutMillis;
    private long startTime = -1;
    private int sessionState = 0;

    /** @return 0, or a negative code when the options can't be read or the model is missing */
    public int init(String options) {
        try {
            JSONObject root = new JSONObject(options);
            JSONObject generator = root.getJSONObject("action_generator");
            JSONArray actions = generator.has("action_list")
                    ? generator.getJSONArray("action_list") : generator.getJSONArray("candidate_action_list");
            int total = generator.getInt("total_actions");
            for (int i = 0; i < total && i < actions.length(); i++) {
                actionTypes.add(actions.getInt(i));
            }
            timeoutMillis = root.getJSONObject("session_validator").getLong("timeout_ms");
            String modelPath = root.getJSONObject("facial_action_verifier").getString("model_path");
            if (!new File(modelPath, "facial_action.model").isFile()) {
                return -2;
            }
        } catch (JSONException e) {
            return -1;
        }
        return actionTypes.isEmpty() ? -3 : 0;
    }

    public String appendFrame(byte[] imageData, NativeSessionManager imageConfig, int frameId, long timestamp,
                              int quality, String detectConfig) {
        boolean actionChanged = false;
        if (startTime < 0) {
            startTime = timestamp;
            sessionState = 1;
            actionStartFrameIds.add(frameId);
            actionChanged = true;
        }
        long remain = Math.max(0, timeoutMillis - (timestamp - startTime));
        if (sessionState == 1 && remain == 0) {
            sessionState = 4;
        }
        int current = actionStartFrameIds.size() - 1;
        JSONObject result = new JSONObject();
        try {
            result.put("rtn", 0);
            result.put("sessionState", sessionState);
            result.put("isActionChanged", actionChanged);
            result.put("currentActionIndex", current);
            result.put("remainTimeoutMilliSecond", (int) Math.min(remain, Integer.MAX_VALUE));
            result.put("actionTypes", new JSONArray(actionTypes));
            JSONArray results = new JSONArray();
            for (int i = 0; i < actionTypes.size(); i++) {
                int state = i < current ? 1 : (i == current && sessionState == 4 ? 2 : 0);
                results.put(new JSONObject().put("state", state));
            }
            result.put("actionResults", results);
            result.put("actionStartFrameIds", new JSONArray(actionStartFrameIds));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result.toString();
    }

    public void saveFrame(byte[] imageData, NativeSessionManager imageConfig, int frameId, long timestamp,
                          String path) throws IOException {
        File dir = new File(imageConfig.tempPath, path);
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, frameId + "_" + timestamp + ".nv21"));
        try {
            out.write(imageData);
        } finally {
            out.close();
        }
    }

    public int getFrameCount() {
        return bestFrames.size();
    }

    public NativeFrame getFrame(int index) {
        return bestFrames.get(index);
    }

    /** The engine's encryption of the best shot is part of the native library, which is not here. */
    public String encrypt(String sessionToken, String content) {
        throw new UnsupportedOperationException("libfacial_action is not part of this build");
    }

    public void release() {
        actionTypes.clear();
        actionStartFrameIds.clear();
        bestFrames.clear();
        sessionState = 0;
    }
}

/*
 * Parses the JSON string of one frame's liveness result into public fields. These are the return
 * code, session state, whether the action changed, the current action index, the remaining
 * timeout, and lists of action types, per-action states and action start frame ids.
 * parseFromString reports failure by returning false rather than throwing.
 */
package com.cytalin.face.livenessdetectorsdk.detector.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameResultParser {
    public int sessionState;
    /**
     * The lists are appended to and never cleared, so a parser reused across strings accumulates
     * entries from every result.
     */
    public ArrayList<Integer> actionTypes = new ArrayList();
    public ArrayList<Integer> actionResults = new ArrayList();
    public ArrayList<Integer> actionStartFrameIds = new ArrayList();
    public boolean actionChanged;
    public int currentActionIndex;
    public int remainTimeoutMillis;
    public int returnCode;

    public FrameResultParser() {
    }

    public boolean parseFromString(String jsonString) {
        boolean success = false;

        try {
            Logger.debug("LivenessFrameResult", "Read LivenessFrameResult from String: " + jsonString);
            JSONObject rootObject = NBSJSONObjectInstrumentation.init(jsonString);
            // rtn, sessionState, isActionChanged, currentActionIndex and remainTimeoutMilliSecond
            // are all required; getInt and getBoolean throw JSONException when a key is absent or
            // has the wrong type.
            this.returnCode = rootObject.getInt("rtn");
            this.sessionState = rootObject.getInt("sessionState");
            this.actionChanged = rootObject.getBoolean("isActionChanged");
            this.currentActionIndex = rootObject.getInt("currentActionIndex");
            this.remainTimeoutMillis = rootObject.getInt("remainTimeoutMilliSecond");
            JSONArray jsonArray = rootObject.getJSONArray("actionTypes");

            int i;
            for(i = 0; i < jsonArray.length(); ++i) {
                this.actionTypes.add(jsonArray.getInt(i));
            }

            jsonArray = rootObject.getJSONArray("actionResults");

            for(i = 0; i < jsonArray.length(); ++i) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Only each object's state field is kept; any other keys in those objects are
                // ignored.
                this.actionResults.add(object.getInt("state"));
            }

            jsonArray = rootObject.getJSONArray("actionStartFrameIds");

            for(i = 0; i < jsonArray.length(); ++i) {
                this.actionStartFrameIds.add(jsonArray.getInt(i));
            }

            success = true;
        } catch (JSONException e) {
            Logger.error("LivenessFrameResult", "JSONException at LivenessFrameResult::fromString", e);
        }

        return success;
    }

    @Override
    public String toString() {
        return "SessionState: " + this.sessionState + ", actionTypes: " + this.actionTypes.toString() + ", actionResults: " + this.actionResults.toString();
    }
}

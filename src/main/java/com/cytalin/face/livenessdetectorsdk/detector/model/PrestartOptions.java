/*
 * Holds the action-session settings that toString serializes into the JSON string LivenessSession
 * passes to SessionManager.init. A new instance starts from the default preset, and applyPreset
 * switches between presets. validate checks that the action lists and counts are consistent.
 * useActionList chooses between a fixed actionList and a candidateActions pool.
 */
package com.cytalin.face.livenessdetectorsdk.detector.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;
import com.cytalin.face.livenessdetectorsdk.detector.config.LivenessConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrestartOptions {
    /**
     * applyPreset replaces these lists with Arrays.asList, which is fixed-size, so calling add or
     * remove on them afterwards throws UnsupportedOperationException.
     */
    public List<Integer> candidateActions = new ArrayList();
    public int sequenceOffset;
    public int totalActions;
    public int minPass;
    public int maxFail;
    public int timeoutMillis;
    public boolean useActionList = false;
    public List<Integer> actionList = new ArrayList();
    public String modelPath;
    public String sdcardPath;

    public PrestartOptions() {
        this.applyPreset(0);
        this.modelPath = LivenessConfig.MODEL_PATH;
        this.sdcardPath = LivenessConfig.SDCARD_PATH;
    }

    /**
     * First checks that the list in use holds at least totalActions entries. It then checks that
     * totalActions is positive, minPass and maxFail are non-negative, minPass is at most
     * totalActions, maxFail is below totalActions and timeoutMillis exceeds 100. Example: the
     * default preset has 4 candidates for 3 actions, minPass 3, maxFail 0 and 10000 ms, so it
     * passes.
     */
    public void validate() throws Exception {
        if (this.useActionList) {
            if (this.actionList != null && !this.actionList.isEmpty()) {
                if (this.actionList.size() < this.totalActions) {
                    throw new IllegalArgumentException("动作列表中的动作数少于需要完成的动作数");
                }
            } else {
                throw new IllegalArgumentException("动作列表不能为空或null");
            }
        } else if (this.candidateActions != null && !this.candidateActions.isEmpty()) {
            if (this.candidateActions.size() < this.totalActions) {
                throw new IllegalArgumentException("候选动作列表中的动作少于需要完成的动作数。无法生成合法的动作序列");
            }
        } else {
            throw new IllegalArgumentException("候选动作列表不能为空或null");
        }

        if (this.totalActions > 0 && this.maxFail >= 0 && this.minPass >= 0) {
            if (this.minPass > this.totalActions) {
                throw new IllegalArgumentException("最少通过动作数不能大于需要完成的动作数");
            } else if (this.maxFail >= this.totalActions) {
                throw new IllegalArgumentException("最多允许失败的动作数不能大于需要完成的动作数，否则用户永远不会失败");
            } else if (this.timeoutMillis <= 100) {
                throw new IllegalArgumentException("超时时间不能太小");
            }
        } else {
            throw new IllegalArgumentException("需要完成的动作数、最少通过动作数、最多允许失败动作数不能<0");
        }
    }

    @Override
    public String toString() {
        JSONObject rootObject = new JSONObject();
        JSONObject actionGeneratorConfig = new JSONObject();
        JSONObject sessionValidatorConfig = new JSONObject();
        JSONObject actionVerifierConfig = new JSONObject();
        JSONArray candidateActionList = new JSONArray();
        JSONArray actionList = new JSONArray();
        int i;
        // Only the list selected by useActionList is filled. The other stays empty, so
        // candidate_action_list is written empty when actionList is used.
        if (this.useActionList) {
            for (i = 0; i < this.actionList.size(); ++i) {
                actionList.put(this.actionList.get(i));
            }
        } else {
            for (i = 0; i < this.candidateActions.size(); ++i) {
                candidateActionList.put(this.candidateActions.get(i));
            }
        }

        try {
            actionGeneratorConfig.put("total_actions", this.totalActions);
            actionGeneratorConfig.put("candidate_action_list", candidateActionList);
            if (this.useActionList) {
                actionGeneratorConfig.put("action_list", actionList);
            }

            sessionValidatorConfig.put("min_pass", this.minPass);
            sessionValidatorConfig.put("max_fail", this.maxFail);
            // max_actions repeats totalActions; sequenceOffset is not written at all.
            sessionValidatorConfig.put("max_actions", this.totalActions);
            sessionValidatorConfig.put("timeout_ms", this.timeoutMillis);
            actionVerifierConfig.put("model_path", this.modelPath);
            rootObject.put("action_generator", actionGeneratorConfig);
            rootObject.put("session_validator", sessionValidatorConfig);
            rootObject.put("facial_action_verifier", actionVerifierConfig);
            rootObject.put("sdcard_path", this.sdcardPath);
        } catch (JSONException e) {
            Logger.error("LivenessDetectorConfig", "JSONException at " + "LivenessDetector::init", e);
        }

        // rootObject is always a JSONObject here, so the string comes from
        // NBSJSONObjectInstrumentation.toString.
        return !(rootObject instanceof JSONObject) ? rootObject.toString() : NBSJSONObjectInstrumentation.toString(rootObject);
    }

    /**
     * @param preset
     */
    public void applyPreset(int preset) {
        // Presets 1 to 3 draw from five candidate actions, with totalActions and minPass set to 3,
        // 2 and 1 and maxFail set to 1, 0 and 0. Preset 4 uses a one-action fixed list with an
        // Integer.MAX_VALUE timeout. Any other value, including the constructor's 0, needs 3 of 4
        // candidates to pass within 10000 ms.
        switch(preset) {
            case 1:
                this.candidateActions = Arrays.asList(53, 51, 52, 1, 3);
                this.sequenceOffset = 0;
                this.totalActions = 3;
                this.minPass = 3;
                this.maxFail = 1;
                this.timeoutMillis = 10000;
                break;
            case 2:
                this.candidateActions = Arrays.asList(53, 51, 52, 1, 3);
                this.sequenceOffset = 0;
                this.totalActions = 2;
                this.minPass = 2;
                this.maxFail = 0;
                this.timeoutMillis = 10000;
                break;
            case 3:
                this.candidateActions = Arrays.asList(53, 51, 52, 1, 3);
                this.sequenceOffset = 0;
                this.totalActions = 1;
                this.minPass = 1;
                this.maxFail = 0;
                this.timeoutMillis = 10000;
                break;
            case 4:
                // Only this case sets useActionList, and no case clears it, so after preset 4 a
                // later call with another preset still serializes actionList.
                this.useActionList = true;
                this.actionList = Arrays.asList(50);
                this.sequenceOffset = 0;
                this.totalActions = 1;
                this.minPass = 1;
                this.maxFail = 0;
                this.timeoutMillis = Integer.MAX_VALUE;
                break;
            default:
                this.totalActions = 3;
                this.candidateActions = Arrays.asList(53, 60, 1, 3);
                this.sequenceOffset = 0;
                this.minPass = 3;
                this.maxFail = 0;
                this.timeoutMillis = 10000;
        }

    }
}

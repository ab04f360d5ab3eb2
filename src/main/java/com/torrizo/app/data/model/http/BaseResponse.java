package com.torrizo.app.data.model.http;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The common part of the server's JSON replies: a code (0 is success), a message ("msg"), the
 * server time, and a status message. Errors in the "errors" list carry their own code and message.
 */
public class BaseResponse implements Serializable {

    @SerializedName("code")
    private int code = -1;

    @SerializedName("msg")
    private String message;

    /**
     * Filled by parseFromJson only: several subclasses map "time" to a field of their own.
     */
    private transient String time;

    @SerializedName("status_msg")
    private String statusMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return message;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    /**
     * Reads code, msg, time and status_msg where present; keys that are absent keep their values.
     */
    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            if (json.has("code")) {
                code = json.getInt("code");
            }
            if (json.has("msg")) {
                message = json.getString("msg");
            }
            if (json.has("time")) {
                time = json.getString("time");
            }
            if (json.has("status_msg")) {
                statusMsg = json.getString("status_msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * parseFromJson, then the "errors" list.
     */
    public void fillFromJson(JSONObject json) {
        parseFromJson(json);
        parseErrorsFromJson(json);
    }

    /**
     * Takes the code and message of the first entry of "errors", when there is one.
     */
    public void parseErrorsFromJson(JSONObject json) {
        if (json == null || !json.has("errors")) {
            return;
        }
        try {
            JSONArray errors = json.getJSONArray("errors");
            if (errors.length() > 0) {
                JSONObject error = errors.getJSONObject(0);
                if (error.has("code")) {
                    code = error.getInt("code");
                }
                if (error.has("message")) {
                    message = error.getString("message");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null for a null or unparsable reply.
     */
    public static BaseResponse fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            BaseResponse response = new BaseResponse();
            response.fillFromJson(new JSONObject(json));
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * As fromJson, with the time taken from the reply's "sysdate".
     */
    public static BaseResponse fromJsonWithSysdate(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            BaseResponse response = new BaseResponse();
            response.fillFromJson(object);
            if (object.has("sysdate")) {
                response.setTime(object.getString("sysdate"));
            }
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

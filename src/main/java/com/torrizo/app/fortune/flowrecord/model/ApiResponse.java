/*
 * Holds the common envelope fields of a reply, namely cmd, code, msg and time, plus a data slot
 * that the API classes fill with a typed model after a successful parse.
 */
package com.torrizo.app.fortune.flowrecord.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse<T> {
    private String cmd;
    private String code;
    private String msg;
    private Object data;
    private long time;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * A null argument leaves every field unset. A JSONException keeps the fields read before it.
     */
    public void parseFrom(JSONObject jsonResponse) {
        if (jsonResponse != null) {
            try {
                if (jsonResponse.has("cmd")) {
                    cmd = jsonResponse.getString("cmd");
                }
                if (jsonResponse.has("code")) {
                    code = jsonResponse.getString("code");
                }
                if (jsonResponse.has("msg")) {
                    msg = jsonResponse.getString("msg");
                }
                // time is read only when non-null; optLong returns 0 for a value it cannot read as
                // a number.
                if (!jsonResponse.isNull("time")) {
                    time = jsonResponse.optLong("time", 0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

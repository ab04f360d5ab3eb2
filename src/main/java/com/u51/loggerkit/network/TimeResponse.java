/*
 * Parses the server-time reply into code, message and sysdate. It returns null if the input is
 * null or if any of the three keys is missing or has the wrong type.
 */
package com.u51.loggerkit.network;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeResponse {

    private int code;
    private String msg;
    private String sysdate;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public static TimeResponse parse(String json) {
        TimeResponse resp = null;
        if (json != null) {
            try {
                // getInt and getString throw JSONException for absent keys, so the object is built
                // only after all three reads succeed and a partial result is never returned.
                JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
                int code = jsonObj.getInt("code");
                String msg = jsonObj.getString("msg");
                String sysdate = jsonObj.getString("sysdate");
                resp = new TimeResponse();
                resp.setCode(code);
                resp.setMsg(msg);
                resp.setSysdate(sysdate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resp;
    }
}

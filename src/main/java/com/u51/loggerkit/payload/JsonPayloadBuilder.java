/*
 * Turns one log entry into a single-line JSON string with short keys. Each builder keeps one
 * JSONObject that is cleared and refilled on every call, so an instance must not be used by two
 * threads at once.
 */
package com.u51.loggerkit.payload;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.u51.loggerkit.util.StringUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPayloadBuilder implements LogPayloadBuilder {
    private JSONObject json = new JSONObject();

    @Override
    public String build(long id, String uid, String seq, String page, String action, String version, long activityTime, double latitude, double longitude, String requestUrl, String requestData, int reportTimeLimit, long reportTime, String reportDesc, long dateTime) {
        // The JSON object is reused, so drop the keys of the previous entry first
        Iterator<String> keys = json.keys();
        if (keys != null) {
            while (keys.hasNext()) {
                keys.next();
                keys.remove();
            }
        }

        try {
            json.put("id", id);
            // Blank optional strings are left out entirely rather than written as empty values;
            // seq and v are put without any blank check.
            if (!StringUtil.isBlank(uid)) {
                json.put("uid", uid);
            }
            json.put("seq", seq);
            if (!StringUtil.isBlank(page)) {
                json.put("p", page);
            }
            if (!StringUtil.isBlank(action)) {
                json.put("a", action);
            }
            json.put("v", version);
            json.put("at", activityTime);

            // Coordinates are written only when latitude is nonzero. Longitude is not checked, so
            // a latitude of exactly 0 drops both.
            if (latitude != 0) {
                json.put("lat", latitude);
                json.put("lng", longitude);
            }

            if (!StringUtil.isBlank(requestUrl)) {
                json.put("rqu", requestUrl);
            }
            if (!StringUtil.isBlank(requestData)) {
                json.put("rqd", requestData);
            }
            // A zero or negative limit or report time is omitted.
            if (reportTimeLimit > 0) {
                json.put("rptl", reportTimeLimit);
            }
            if (reportTime > 0) {
                json.put("rpt", reportTime);
            }
            if (!StringUtil.isBlank(reportDesc)) {
                json.put("rpd", reportDesc);
            }
            json.put("dt", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Removes every carriage return and newline so each payload fits on one line.
        return NBSJSONObjectInstrumentation.toString(json).replaceAll("\r|\n", "");
    }
}

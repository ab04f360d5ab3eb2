/*
 * Builds JSON response strings that share one envelope: an int "code", the message text and a
 * "time" stamp of the moment of building, plus whatever extra field the chosen method adds. Each
 * method fills a new JSONObject, prints or discards JSON errors instead of throwing, and returns
 * the text form. The only state the methods share is the static date formatter.
 */
package com.torrizo.app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class JsonResponses {

    /**
     * Every builder method uses this one formatter; the "time" it writes follows this pattern in
     * the device's default time zone.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Writes only the envelope, with no extra field, and catches any Exception rather than just
     * JSONException.
     */
    public static String buildResponse(int code, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            // The same text goes under both "msg" and "message"; only this method and
            // buildResponseWithObject write "message".
            json.put("message", msg);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            json.put("time", timeFormat.format(calendar.getTime()));
        } catch (Exception e) {
        }
        // If a put fails, whatever fields were already added are still returned. json is always a
        // JSONObject here, so the text always comes from NBSJSONObjectInstrumentation.toString.
        return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
    }

    public static String buildResponseWithObject(int code, String msg, String objName, JSONObject objValue) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("message", msg);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            json.put("time", timeFormat.format(calendar.getTime()));
            // If CommonMethod.isBlank rejects objName or objValue is null, an objName that is
            // still non-empty gets an empty string, so the key stays present; an empty or null
            // name adds nothing.
            if (!CommonMethod.isBlank(objName) && objValue != null) {
                json.put(objName, objValue);
            } else if (!TextUtils.isEmpty(objName)) {
                json.put(objName, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
    }

    /**
     * Adds "respName", leaves out "message", and adds the object only when the name passes
     * CommonMethod.isBlank and the value is non-null, with no empty-string fallback.
     */
    public static String buildResponseWithRespName(int code, String msg, String respName, String objName, JSONObject objValue) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            json.put("time", timeFormat.format(calendar.getTime()));
            // JSONObject.put with a null value removes the mapping, so a null respName leaves the
            // key out of the result.
            json.put("respName", respName);
            if (!CommonMethod.isBlank(objName) && objValue != null) {
                json.put(objName, objValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
    }

    /**
     * The LastName argument is written under the lowercase key "lastName".
     */
    public static String buildNameResponse(int code, String msg, String objName, String objValue, String firstName, String LastName) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            json.put("time", timeFormat.format(calendar.getTime()));
            json.put("firstName", firstName);
            json.put("lastName", LastName);
            // objName is used unchecked and written last, so if this put throws, the fields above
            // are already in the returned string.
            json.put(objName, objValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
    }

    /**
     * Same envelope as buildResponseWithInt and buildResponseWithBoolean, with no "message"; a
     * null objValue drops the key, because put with a null value removes it.
     */
    public static String buildResponseWithString(int code, String msg, String objName, String objValue) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            json.put("time", timeFormat.format(calendar.getTime()));

            json.put(objName, objValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
    }

    /**
     * The value is stored as a JSON number, not as a quoted string.
     */
    public static String buildResponseWithInt(int code, String msg, String objName, int objValue) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            json.put("time", timeFormat.format(calendar.getTime()));

            json.put(objName, objValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
    }

    /**
     * The value is stored as a JSON true or false literal.
     */
    public static String buildResponseWithBoolean(int code, String msg, String objName, boolean objValue) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            json.put("time", timeFormat.format(calendar.getTime()));

            json.put(objName, objValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return !(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString(json);
    }

}

/*
 * Builds a query URL with one URL-encoded data parameter: the common params become a JSON object,
 * the payload is added under fieldName, and the JSON text is encoded as UTF-8. Returns null for an
 * empty url and the bare url when no data string is built.
 */
package com.torrizo.app.fortune.request.encode;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alnevio.android.netkit.data.model.CommonParams;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.json.JSONTokener;

public class RequestEncoder {
    public static String buildQueryUrl(String url, CommonParams params, String fieldName, Object data) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            sb.append(url);
            Gson gson = new Gson();
            String dataStr = null;
            // Without params nothing is built, so data is dropped and only the url is returned.
            if (params != null) {
                try {
                    dataStr = gson.toJson(params);
                    JSONObject object = NBSJSONObjectInstrumentation.init(dataStr);
                    // A String payload is put as-is; any other object is serialized to JSON and
                    // nested as a JSON value (object, array or primitive) under fieldName.
                    if (String.class.isInstance(data)) {
                        object.put(fieldName, data);
                    } else {
                        // For null data, gson.toJson gives "null", which nextValue turns into
                        // JSONObject.NULL, so fieldName is written as a JSON null.
                        object.put(fieldName, new JSONTokener(gson.toJson(data)).nextValue());
                    }
                    dataStr = object instanceof JSONObject?NBSJSONObjectInstrumentation.toString(object):object.toString();
                    Log.d("jordan dataStr", dataStr);
                } catch (Exception e) {
                    Log.e("RequestEncoder", "Failed to build data for " + fieldName, e);
                    // Any failure here leaves dataStr null, so no data parameter is appended.
                    dataStr = null;
                }
            }
            if (!TextUtils.isEmpty(dataStr)) {
                try {
                    // No '?' or '&' is added, so url must end with its own separator; for url "x?"
                    // and dataStr {"a":1} the result is x?data=%7B%22a%22%3A1%7D.
                    sb.append("data=").append(URLEncoder.encode(dataStr, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();
        }
        return null;
    }
}

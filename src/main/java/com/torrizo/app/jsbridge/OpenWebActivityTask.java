/*
 * Parses a JSON page request and starts WebActivity for a result. It passes the title, url, back
 * text, regex, next link and callback id, along with the saved user id and token.
 */
package com.torrizo.app.jsbridge;

import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.activities.banka.WebActivity;
import com.torrizo.app.data.prefs.AppPreferences;

import org.json.JSONObject;

class OpenWebActivityTask implements Runnable {
    final WebJsBridge jsInterface;
    final String json;
    final String callbackId;

    OpenWebActivityTask(WebJsBridge jsInterface, String json, String callbackId) {
        this.jsInterface = jsInterface;
        this.json = json;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        // Without an activity nothing is parsed or started, and the page gets no reply.
        if (jsInterface.activity != null) {
            try {
                JSONObject obj = NBSJSONObjectInstrumentation.init(json);
                String title = "";
                String url = "";
                String backtxt = "";
                String regex = "";
                // Every key is optional. A missing key leaves its extra as an empty string rather
                // than absent.
                String nextLink = "";

                if (obj.has("title")) {
                    title = obj.getString("title");
                }

                if (obj.has("url")) {
                    url = obj.getString("url");
                }

                if (obj.has("backtxt")) {
                    backtxt = obj.getString("backtxt");
                }

                if (obj.has("regex")) {
                    regex = obj.getString("regex");
                }

                if (obj.has("next_link")) {
                    nextLink = obj.getString("next_link");
                }

                // Credentials are read from AppPreferences when the task runs, so the new screen
                // gets the values stored at that moment.
                String userId = AppPreferences.getCommonValue(jsInterface.activity, "UserId");
                String token = AppPreferences.getCommonValue(jsInterface.activity, "Token");

                Intent intent = new Intent();
                intent.setClass(jsInterface.activity, WebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                intent.putExtra("next_link", nextLink);
                intent.putExtra("backtxt", backtxt);
                intent.putExtra("user_id", userId);
                intent.putExtra("token", token);
                intent.putExtra("regex", regex);
                // The callback id travels inside the intent, and the result returns under request
                // code 100.
                intent.putExtra("call_back_id", callbackId);
                jsInterface.activity.startActivityForResult(intent, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

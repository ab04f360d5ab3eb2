/*
 * Receives responses for a request made through com.sina.weibo.sdk.net.e; only the string callback
 * acts, while the IOException, c_2 and byte-stream callbacks are empty.
 */
package com.torrizo.app.activities.usercenter;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.prefs.WeiboTokenStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboRequestListener implements com.sina.weibo.sdk.net.e {
    final UserCenterActivity activity;

    WeiboRequestListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void a(String response) {
        // Clears the stored token through WeiboTokenStore only when the JSON has a "result" field
        // equal to "true", ignoring case; a missing field or bad JSON is printed and otherwise
        // ignored.
        if(!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = NBSJSONObjectInstrumentation.init(response);
                String result = json.getString("result");
                if("true".equalsIgnoreCase(result)) {
                    WeiboTokenStore.clearToken(this.activity);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

    }

    public void a(IOException e) {
    }

    public void a(com.sina.weibo.sdk.b.c_2 error) {
    }

    public void a(ByteArrayOutputStream bos) {
    }
}

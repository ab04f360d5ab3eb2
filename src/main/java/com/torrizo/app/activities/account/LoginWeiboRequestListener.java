/*
 * Callback for a request made through the Weibo SDK on the login screen. Only the string-response
 * callback acts: it parses the JSON reply and clears the stored Weibo token when its result field
 * reads true in any letter case. The exception and stream callbacks do nothing.
 */
package com.torrizo.app.activities.account;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.prefs.WeiboTokenStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class LoginWeiboRequestListener implements com.sina.weibo.sdk.net.e {

    final LoginActivity activity;

    LoginWeiboRequestListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c_2 weiboException) {

    }

    @Override
    public void a(ByteArrayOutputStream bouthttp) {

    }

    @Override
    public void a(IOException e) {

    }

    @Override
    public void a(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject jso = NBSJSONObjectInstrumentation.init(response);
                // getString throws when result is missing; the exception is caught, and the token
                // stays stored.
                String success = jso.getString("result");
                if("true".equalsIgnoreCase(success)) {
                    WeiboTokenStore.clearToken(activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

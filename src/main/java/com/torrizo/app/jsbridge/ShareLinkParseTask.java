/*
 * Background thread that parses a share request and downloads the logo off the main thread. It
 * then hands everything to ShareLinkSendTask on the bridge's handler, which shares it as a Weixin
 * webpage.
 */
package com.torrizo.app.jsbridge;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class ShareLinkParseTask extends Thread {
    final WebJsBridge jsInterface;
    final String json;

    ShareLinkParseTask(WebJsBridge jsInterface, String json) {
        this.jsInterface = jsInterface;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(json);
            if (obj != null) {
                // All four keys are required. getString throws on a missing one, so the thread
                // only logs and nothing is shared or posted.
                String title = obj.getString("title");
                String txt = obj.getString("txt");
                String linkUrl = obj.getString("linkUrl");
                String logoUrl = obj.getString("logoUrl");
                Bitmap logo = jsInterface.downloadBitmap(logoUrl);
                jsInterface.handler.post(new ShareLinkSendTask(this, linkUrl, title, txt, logo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

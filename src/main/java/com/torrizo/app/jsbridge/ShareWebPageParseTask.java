/*
 * Background thread that parses a webpage-share request and downloads its thumbnail off the main
 * thread. It then posts ShareWebPageSendTask with the collected values to the bridge's handler.
 */
package com.torrizo.app.jsbridge;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class ShareWebPageParseTask extends Thread {
    final WebJsBridge jsInterface;
    final String json;
    final String callbackId;

    ShareWebPageParseTask(WebJsBridge jsInterface, String json, String callbackId) {
        this.jsInterface = jsInterface;
        this.json = json;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        JSONObject obj;
        try {
            obj = NBSJSONObjectInstrumentation.init(json);

            // scene defaults to -1 when absent. ShareWebPageSendTask treats only 1 specially, so
            // -1 and every other value take the same path.
            int scene = -1;
            String title = "";
            String description = "";
            String thumbPath = "";
            // The string fields default to empty, so a missing thumb_path still calls
            // downloadBitmap with "".
            String targetUrl = "";

            if (obj.has("scene")) {
                scene = obj.getInt("scene");
            }

            if (obj.has("title")) {
                title = obj.getString("title");
            }

            if (obj.has("description")) {
                description = obj.getString("description");
            }

            if (obj.has("thumb_path")) {
                thumbPath = obj.getString("thumb_path");
            }

            if (obj.has("web_page_url")) {
                targetUrl = obj.getString("web_page_url");
            }

            Bitmap thumbImg = jsInterface.downloadBitmap(thumbPath);

            // Copies of the parsed values that are handed unchanged to the send task.
            final int _scene = scene;
            final String _title = title;
            final String _description = description;
            final String _targetUrl = targetUrl;
            final Bitmap _thumbImg = thumbImg;

            jsInterface.handler.post(new ShareWebPageSendTask(this, _targetUrl, _title, _description, _thumbImg, _scene));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

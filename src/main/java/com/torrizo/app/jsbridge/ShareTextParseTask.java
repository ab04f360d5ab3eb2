/*
 * Background thread that reads the optional text and image_path from the page's JSON and downloads
 * the image off the main thread. It then posts ShareTextSendTask, carrying the callback id, to the
 * bridge's handler.
 */
package com.torrizo.app.jsbridge;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class ShareTextParseTask extends Thread {
    final WebJsBridge jsInterface;
    final String json;
    final String callbackId;

    ShareTextParseTask(WebJsBridge jsInterface, String json, String callbackId) {
        this.jsInterface = jsInterface;
        this.json = json;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = NBSJSONObjectInstrumentation.init(json);
            String text = "";
            // Missing keys default to empty strings, so an absent image_path still reaches
            // downloadBitmap as "".
            String imagePath = "";

            if (obj.has("text")) {
                text = obj.getString("text");
            }

            if (obj.has("image_path")) {
                imagePath = obj.getString("image_path");
            }

            final String _text = text;
            Bitmap image = jsInterface.downloadBitmap(imagePath);

            jsInterface.handler.post(new ShareTextSendTask(this, _text, image));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

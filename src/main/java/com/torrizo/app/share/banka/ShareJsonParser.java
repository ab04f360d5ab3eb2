/*
 * Runs on the task's handler. It copies each known JSON key into the task's fields, then starts
 * the QQ share. Absent keys leave the task's defaults in place. Malformed JSON or a value of the
 * wrong type throws, and the catch only prints the trace, so no share happens, though fields
 * assigned before the failure stay set.
 */
package com.torrizo.app.share.banka;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class ShareJsonParser implements Runnable {

    final BankaShareTask owner;

    ShareJsonParser(BankaShareTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(owner.json);

            // getInt and getString throw on mismatched types, so each has check guards only
            // against a missing key.
            if (json.has("type")) {
                owner.type = json.getInt("type");
            }
            if (json.has("text")) {
                owner.text = json.getString("text");
            }
            if (json.has("title")) {
                owner.title = json.getString("title");
            }
            if (json.has("description")) {
                owner.description = json.getString("description");
            }
            // The JSON path keys land in the url-named fields: thumbnail_path in thumbnailUrl and
            // image_path in imageUrl.
            if (json.has("thumbnail_path")) {
                owner.thumbnailUrl = json.getString("thumbnail_path");
            }
            if (json.has("thumbnail_path_is_url")) {
                owner.thumbnailIsUrl = json.getInt("thumbnail_path_is_url");
            }
            if (json.has("image_path")) {
                owner.imageUrl = json.getString("image_path");
            }
            if (json.has("image_path_is_url")) {
                owner.imageIsUrl = json.getInt("image_path_is_url");
            }
            if (json.has("url")) {
                owner.targetUrl = json.getString("url");
            }

            // The same liveness check is made again inside shareToQq.
            if (owner.isActivityAlive()) {
                owner.shareToQq();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

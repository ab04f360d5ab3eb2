/*
 * Main-thread step that calls the activity's shareToWeibo with the text, the downloaded image and
 * the page's original callback id, so the activity can answer that request.
 */
package com.torrizo.app.jsbridge;

import android.graphics.Bitmap;

class ShareTextSendTask implements Runnable {

    final ShareTextParseTask parentTask;
    final String text;
    final Bitmap image;

    ShareTextSendTask(ShareTextParseTask parentTask, String text, Bitmap image) {
        this.parentTask = parentTask;
        this.text = text;
        this.image = image;
    }

    @Override
    public void run() {
        parentTask.jsInterface.activity.shareToWeibo(text, image, parentTask.callbackId);
    }

}

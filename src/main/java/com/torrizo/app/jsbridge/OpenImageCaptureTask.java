/*
 * Holds width, height and quality until run(), which forwards them to the bridge activity's
 * openImageCapture.
 */
package com.torrizo.app.jsbridge;

class OpenImageCaptureTask implements Runnable {
    final WebJsBridge jsInterface;
    final int width;
    final int height;
    final int quality;

    OpenImageCaptureTask(WebJsBridge jsInterface, int width, int height, int quality) {
        this.jsInterface = jsInterface;
        this.width = width;
        this.height = height;
        this.quality = quality;
    }

    @Override
    public void run() {
        // The activity is read when the task runs, not when it is built; if it is null then, the
        // request is dropped without notice.
        if (jsInterface.activity != null) {
            jsInterface.activity.openImageCapture(width, height, quality);
        }
    }
}

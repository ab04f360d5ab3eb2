/*
 * Stores width, height, quality and a limit until run(), which passes all four to the bridge
 * activity's openImagePickerWithLimit.
 */
package com.torrizo.app.jsbridge;

class OpenImagePickerWithLimitTask implements Runnable {
    final WebJsBridge jsInterface;
    final int width;
    final int height;
    final int quality;
    /**
     * Forwarded exactly as given; no range check is made here.
     */
    final int limit;

    OpenImagePickerWithLimitTask(WebJsBridge jsInterface, int width, int height, int quality, int limit) {
        this.jsInterface = jsInterface;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.limit = limit;
    }

    @Override
    public void run() {
        // A null activity at run time skips the call entirely.
        if (jsInterface.activity != null) {
            jsInterface.activity.openImagePickerWithLimit(width, height,
                    quality, limit);
        }
    }
}

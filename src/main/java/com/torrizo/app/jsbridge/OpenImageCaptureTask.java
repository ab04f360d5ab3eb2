package com.torrizo.app.jsbridge;

class OpenImageCaptureTask implements Runnable {
    final WebJsBridge jsInterface;
    final int firstArg;
    final int secondArg;
    final int thirdArg;

    OpenImageCaptureTask(WebJsBridge jsInterface, int firstArg, int secondArg, int thirdArg) {
        this.jsInterface = jsInterface;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public void run() {
        if (jsInterface.activity != null) {
            jsInterface.activity.openImageCapture(firstArg, secondArg, thirdArg);
        }
    }
}

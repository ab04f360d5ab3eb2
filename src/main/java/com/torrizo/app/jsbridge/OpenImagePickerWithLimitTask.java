package com.torrizo.app.jsbridge;

class OpenImagePickerWithLimitTask implements Runnable {
    final WebJsBridge jsInterface;
    final int firstArg;
    final int secondArg;
    final int thirdArg;
    final int fourthArg;

    OpenImagePickerWithLimitTask(WebJsBridge jsInterface, int firstArg, int secondArg, int thirdArg, int fourthArg) {
        this.jsInterface = jsInterface;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public void run() {
        if (jsInterface.activity != null) {
            jsInterface.activity.openImagePickerWithLimit(firstArg, secondArg,
                    thirdArg, fourthArg);
        }
    }
}

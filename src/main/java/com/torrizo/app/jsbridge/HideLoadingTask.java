/*
 * Dismisses the bridge's shared loading dialog if it exists and is showing. The dialog object is
 * kept, so ShowLoadingTask can reuse it.
 */
package com.torrizo.app.jsbridge;

class HideLoadingTask implements Runnable {
    final WebJsBridge jsInterface;

    HideLoadingTask(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        if (jsInterface.loadingDialog != null && jsInterface.loadingDialog.isShowing()) {
            jsInterface.loadingDialog.dismiss();
        }
    }
}

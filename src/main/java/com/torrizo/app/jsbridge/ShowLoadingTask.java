/*
 * Creates the bridge's shared loading dialog on first use and shows it on every run;
 * HideLoadingTask dismisses the same instance.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.widget.dialog.LoadingDialog;

class ShowLoadingTask implements Runnable {
    final WebJsBridge jsInterface;

    ShowLoadingTask(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        if (jsInterface.loadingDialog == null) {
            jsInterface.loadingDialog = new LoadingDialog(jsInterface.activity);
        }
        jsInterface.loadingDialog.show();
    }
}

/*
 * Shows a loading dialog only when the bridge has none yet, then always calls loadHomepageData.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.widget.dialog.LoadingDialog;

class ShowDialogThenRunTask implements Runnable {
    final WebJsBridge jsInterface;

    ShowDialogThenRunTask(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        // An existing dialog is not shown again here, unlike in ShowLoadingTask.
        if (jsInterface.loadingDialog == null) {
            jsInterface.loadingDialog = new LoadingDialog(jsInterface.activity);
            jsInterface.loadingDialog.show();
        }
        jsInterface.loadHomepageData();
    }
}

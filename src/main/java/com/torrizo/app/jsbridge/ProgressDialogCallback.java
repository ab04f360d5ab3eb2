package com.torrizo.app.jsbridge;

import com.torrizo.app.listener.ActionOpenListener;
import com.torrizo.app.util.JsonResponses;
import com.torrizo.app.widget.dialog.LoadingDialog;

/**
 * "upLoadAdress": a loading dialog while the contacts are read, then the contacts (a JSON array
 * of name and phone) go to the page; code 1 when there are none or they can't be read.
 */
class ProgressDialogCallback implements ActionOpenListener {
    final WebJsBridge jsInterface;
    final String callbackId;

    ProgressDialogCallback(WebJsBridge jsInterface, String callbackId) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void onAction() {
        if (jsInterface.activity != null && !jsInterface.activity.isFinishing()) {
            if (jsInterface.loadingDialog == null) {
                jsInterface.loadingDialog = new LoadingDialog(jsInterface.activity);
            }
            jsInterface.loadingDialog.show();
        }
    }

    @Override
    public void onOpenResult(int errCode, String content) {
        if (jsInterface.loadingDialog != null && jsInterface.loadingDialog.isShowing()) {
            jsInterface.loadingDialog.dismiss();
        }
        jsInterface.callbackJsMethod(callbackId,
                JsonResponses.buildResponseWithString(errCode, errCode == 0 ? "success" : "fail", "contacts", content));
    }
}

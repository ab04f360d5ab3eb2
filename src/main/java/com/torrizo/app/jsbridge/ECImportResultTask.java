package com.torrizo.app.jsbridge;

import org.json.JSONObject;

/**
 * "u51ECImportResult": the e-commerce page reports its import. Status 0 means bills came in: the
 * host refreshes the credit lines and downloads the user's data.
 */
class ECImportResultTask implements Runnable {
    final WebJsBridge jsInterface;
    final String args;

    ECImportResultTask(WebJsBridge jsInterface, String args) {
        this.jsInterface = jsInterface;
        this.args = args;
    }

    @Override
    public void run() {
        if (jsInterface.activity == null) {
            return;
        }
        int status = 1;
        try {
            status = new JSONObject(args).optInt("status", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsInterface.activity.onBillImportFinished(status == 0);
    }
}

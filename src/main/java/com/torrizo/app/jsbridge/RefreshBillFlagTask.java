/*
 * Sets BillMainFragment's static pendingReload flag, then confirms to the page with code 0 and the
 * message success. The flag is set before the reply, so it is already raised when JS hears back.
 */
package com.torrizo.app.jsbridge;

import com.torrizo.app.activities.main.BillMainFragment;
import com.torrizo.app.util.JsonResponses;

class RefreshBillFlagTask implements Runnable {
    final WebJsBridge jsInterface;
    final String callbackId;

    RefreshBillFlagTask(WebJsBridge jsInterface, String callbackId) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        BillMainFragment.pendingReload = true;
        jsInterface.callbackJsMethod(callbackId, JsonResponses.buildResponse(
                0, "success"));
    }
}

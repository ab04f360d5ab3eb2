/*
 * Dialog button handler that tells the page the bank import finished, replying with code 0 and
 * value true. It then notifies the optional native importBankListener.
 */
package com.torrizo.app.jsbridge;

import android.content.DialogInterface;
import android.util.Log;

import com.torrizo.app.util.JsonResponses;

class ImportCompleteClickListener implements DialogInterface.OnClickListener{
    final WebJsBridge jsInterface;
    final String callbackId;

    ImportCompleteClickListener(WebJsBridge jsInterface, String callbackId) {
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The page is answered before the listener check, so JS gets the result even when
        // importBankListener is null.
        String responseOk = JsonResponses.buildResponseWithBoolean(
                0, "", "value", true);
        jsInterface.callbackJsMethod(callbackId, responseOk);
        Log.d("StartActivity", "mOnImportBankCompleteListener == null "+(jsInterface.importBankListener == null));
        if (null != jsInterface.importBankListener) {
            jsInterface.importBankListener.onDone();
            Log.d("StartActivity", "button click importComplete");
        }
    }
}

/*
 * Cancel handler for the photo dialog. It records the click with NBSEventTrace, dismisses the
 * dialog if it is still showing, and drops the bridge's reference.
 */
package com.torrizo.app.jsbridge;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.BottomMultiButtonDialog;

class DialogDismissListener implements BottomMultiButtonDialog.OnCancelClickListener {
    final WebJsBridge jsInterface;

    DialogDismissListener(WebJsBridge jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (jsInterface.photoDialog != null && jsInterface.photoDialog.isShowing()) {
            jsInterface.photoDialog.dismiss();
        }
        // Cleared whether or not the dialog was showing.
        jsInterface.photoDialog = null;
    }
}

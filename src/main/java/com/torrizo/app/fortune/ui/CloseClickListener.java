/*
 * Close handler for the verification-code dialog; it reports the click to the NBS event tracer and
 * then dismisses the dialog.
 */
package com.torrizo.app.fortune.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseClickListener implements View.OnClickListener {
    final VerifyCodeDialog dialog;

    CloseClickListener(VerifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}

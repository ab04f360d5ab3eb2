/*
 * Click handler that moves focus into the PwdDialog's chargeInputPwd field after reporting the
 * click to NBSEventTrace.
 */
package com.torrizo.app.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PwdFocusClickListener implements View.OnClickListener {
    final PwdDialog dialog;

    PwdFocusClickListener(PwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Skipped while the field is null.
        if (dialog.chargeInputPwd != null) {
            dialog.chargeInputPwd.requestFocus();
        }
    }
}

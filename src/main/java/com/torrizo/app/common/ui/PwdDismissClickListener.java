/*
 * Click handler that reports the click to NBSEventTrace and then dismisses the PwdDialog it holds.
 */
package com.torrizo.app.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PwdDismissClickListener implements View.OnClickListener {
    final PwdDialog dialog;

    PwdDismissClickListener(PwdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}

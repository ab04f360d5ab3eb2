package com.torrizo.app.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PwdDoneClickListener implements View.OnClickListener {
    final PwdDialog dialog;

    PwdDoneClickListener(PwdDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Despite its name, this opens the forgot-password page.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.openForgetPage();
    }
}

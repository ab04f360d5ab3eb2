package com.torrizo.app.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Cancel button handler: tells the listener to go on to the next step (the bank sign-in) before
 * dismissing, so the listener still sees the
 * dialog open.
 */
class AuthCodeCancelListener implements android.view.View.OnClickListener {

    final CardPackageManagerAuthCodeEditDialog dialog;

    AuthCodeCancelListener(CardPackageManagerAuthCodeEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.listener != null) {
            dialog.listener.onNextStep();
        }
        dialog.dismiss();
    }
}

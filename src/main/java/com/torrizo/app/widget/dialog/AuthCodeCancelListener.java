package com.torrizo.app.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Cancel button handler: notifies the listener before dismissing, so the listener still sees the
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
            dialog.listener.onCancel();
        }
        dialog.dismiss();
    }
}

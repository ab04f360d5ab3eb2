/*
 * Cancel button handler for ShareRedMoneyDialog: with a listener set it dismisses the dialog and
 * then calls onCancel; without one the click leaves the dialog open.
 */
package com.torrizo.app.activities.renpinpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareRedMoneyCancelListener implements View.OnClickListener {
    final ShareRedMoneyDialog dialog;

    ShareRedMoneyCancelListener(ShareRedMoneyDialog shareredmoneydialog) {
        dialog = shareredmoneydialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.listener != null) {
            dialog.dismiss();
            dialog.listener.onCancel();
        }
    }
}

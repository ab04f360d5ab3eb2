/*
 * Cancel button handler: it marks the current item as done through the presenter, when one is set,
 * and then closes the dialog.
 */
package com.torrizo.app.config.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class YellowBarDialogCancelListener implements View.OnClickListener {

    final YellowBarDialog dialog;

    YellowBarDialogCancelListener(YellowBarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.presenter != null) {
            dialog.presenter.dismissCurrentItem();
        }
        dialog.dismiss();
    }
}

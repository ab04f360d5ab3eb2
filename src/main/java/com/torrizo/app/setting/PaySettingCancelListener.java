/*
 * Dismisses the advance-time dialog on a cancel click without calling its listener, so no save is
 * issued.
 */
package com.torrizo.app.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PaySettingCancelListener implements View.OnClickListener {
    final PaySettingDialog dialog;

    PaySettingCancelListener(PaySettingDialog paySettingDialog) {
        dialog = paySettingDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}

/*
 * Dismisses the overdue-time dialog on a cancel click without calling its listener, so no save is
 * issued.
 */
package com.torrizo.app.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OverDayCancelListener implements View.OnClickListener {
    final OverDaySettingDialog dialog;

    OverDayCancelListener(OverDaySettingDialog overDaySettingDialog) {
        dialog = overDaySettingDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }
}

/*
 * On a confirm click, passes the dialog's current type, hour and minute to its listener, when one
 * is set, and then dismisses the dialog.
 */
package com.torrizo.app.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OverDayConfirmListener implements View.OnClickListener {
    final OverDaySettingDialog dialog;

    OverDayConfirmListener(OverDaySettingDialog overDaySettingDialog) {
        dialog = overDaySettingDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The values are the seeded ones or whatever the picker listeners last stored.
        if (dialog.listener != null) {
            dialog.listener.onOverDaySet(dialog.type, dialog.hour, dialog.minute);
        }
        dialog.dismiss();
    }
}

/*
 * Dialog button handler for login error 20. It records the click, dismisses the list activity's
 * changeBoxDialog, and runs a LogoutTask on that activity with a single null argument.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.setting.LogoutTask;

class StatusReloginListener implements View.OnClickListener {
    final MailStatusCallback callback;
    StatusReloginListener(MailStatusCallback callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        callback.activity.changeBoxDialog.dismiss();
        new LogoutTask(callback.activity).execute(new Void[]{(Void) null});
    }
}

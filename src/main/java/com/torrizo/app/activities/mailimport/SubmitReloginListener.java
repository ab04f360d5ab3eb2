/*
 * Same as StatusReloginListener but bound to a SubmitCallback. It dismisses the activity's
 * changeBoxDialog and starts a LogoutTask, and it is used when submission fails with code 101.
 */
package com.torrizo.app.activities.mailimport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.setting.LogoutTask;

class SubmitReloginListener implements View.OnClickListener {
    final SubmitCallback callback;
    SubmitReloginListener(SubmitCallback callback) {
        this.callback = callback;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        callback.activity.changeBoxDialog.dismiss();
        new LogoutTask(callback.activity).execute(new Void[]{(Void) null});
    }
}

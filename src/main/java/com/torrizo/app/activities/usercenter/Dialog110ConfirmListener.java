/*
 * Confirms dialog 110. It closes the dialog, then starts an UpdateAccountTask tagged 110 with the
 * activity's current userId and token in that order.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class Dialog110ConfirmListener implements View.OnClickListener {

    final UserCenterActivity activity;

    Dialog110ConfirmListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the instrumentation hook before any dialog work.
        NBSEventTrace.onClickEvent(v);
        
        activity.dismissDialog(110);

        // The id passed to UpdateAccountTask matches the dialog that triggered it.
        activity.new UpdateAccountTask(110).execute(new String[]{activity.userId, activity.token});
    }
    
}

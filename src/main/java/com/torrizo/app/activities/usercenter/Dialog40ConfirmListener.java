/*
 * Confirms dialog 40. It closes the dialog and starts an UpdateAccountTask tagged 40 with the
 * activity's userId and token.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class Dialog40ConfirmListener implements View.OnClickListener {

    final UserCenterActivity activity;

    Dialog40ConfirmListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        
        activity.dismissDialog(40);

        activity.new UpdateAccountTask(40).execute(new String[]{activity.userId, activity.token});
    }
    
}

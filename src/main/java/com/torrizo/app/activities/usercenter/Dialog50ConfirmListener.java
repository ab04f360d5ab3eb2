/*
 * Confirms dialog 50. It closes the dialog and runs an UpdateAccountTask tagged 50 with the
 * activity's userId and token.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class Dialog50ConfirmListener implements View.OnClickListener {

    final UserCenterActivity activity;

    Dialog50ConfirmListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        
        activity.dismissDialog(50);

        activity.new UpdateAccountTask(50).execute(new String[]{activity.userId, activity.token});
    }
    
}

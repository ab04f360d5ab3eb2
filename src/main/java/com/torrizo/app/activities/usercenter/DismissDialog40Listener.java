/*
 * Closes dialog 40 without starting an account update, after reporting the click.
 */
package com.torrizo.app.activities.usercenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialog40Listener implements View.OnClickListener {

    final UserCenterActivity activity;

    DismissDialog40Listener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        
        activity.dismissDialog(40);
    }
    
}

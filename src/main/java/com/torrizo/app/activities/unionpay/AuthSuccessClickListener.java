/*
 * Closes the wait dialog on UnionPaySmallAuthActivity, if one exists, and then runs the activity's
 * success path.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AuthSuccessClickListener implements View.OnClickListener {

    final UnionPaySmallAuthActivity activity ;
    
    AuthSuccessClickListener(UnionPaySmallAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The null check lets the click work even when no wait dialog was made.
        if (activity.waitDialog != null) {
            activity.waitDialog.dismiss();
        }
        activity.onAuthSuccess();
    }

}

/*
 * Starts the verification request on UnionVerifyActivity on click, with no dialog to close first,
 * unlike ConfirmRestartListener.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StartAuthRequestClickListener implements View.OnClickListener {
    
    private final UnionVerifyActivity activity;
    
    StartAuthRequestClickListener(UnionVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.startAuthRequest();
    }
    
}

/*
 * Confirm button that closes the activity's confirm dialog and then runs the small-auth success
 * path.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmDismissAuthListener implements View.OnClickListener {

    final UnionPaySmallAuthActivity activity;
    
    ConfirmDismissAuthListener(UnionPaySmallAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The dialog is dismissed first, so it is gone before onAuthSuccess runs.
        activity.confirmDialog.dismiss();
        activity.onAuthSuccess();
    }

}

/*
 * Dismisses the history-auth activity's alert dialog on click and, when built with flag true, also
 * finishes the activity through finishWithResult.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConditionalDialogListener implements View.OnClickListener {

    final UnionPayHistoryAuthActivity activity;
    final boolean flag;

    ConditionalDialogListener(UnionPayHistoryAuthActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With no alert dialog nothing happens, whatever the flag, so the finish is skipped too.
        if (activity.alertDialog != null) {
            activity.alertDialog.dismiss();
            if (flag) {
                activity.finishWithResult();
            }
        }
    }
};

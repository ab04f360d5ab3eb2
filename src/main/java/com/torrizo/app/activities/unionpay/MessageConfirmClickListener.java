/*
 * Confirm button of the small-auth message dialog. It closes the dialog and, when built with
 * successOnConfirm true, continues with the activity's success path.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MessageConfirmClickListener implements View.OnClickListener {

    final boolean successOnConfirm;

    final UnionPaySmallAuthActivity activity;

    MessageConfirmClickListener(UnionPaySmallAuthActivity activity,
        boolean successOnConfirm) {
        this.activity = activity;
        this.successOnConfirm = successOnConfirm;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
            // Nothing happens at all when messageDialog is null, even if successOnConfirm is true.
            if (successOnConfirm) {
                activity.onAuthSuccess();
            }
        }
    }

}

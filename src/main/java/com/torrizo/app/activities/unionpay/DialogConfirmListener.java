/*
 * Dismisses the history-auth tip dialog if there is one, then finishes the activity with its
 * result.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogConfirmListener implements View.OnClickListener {

    final UnionPayHistoryAuthActivity activity;

    DialogConfirmListener(UnionPayHistoryAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (null != activity.tipDialog) {
            activity.tipDialog.dismiss();
        }

        // The finish runs even when tipDialog is null, unlike ConditionalDialogListener, which
        // then skips it.
        activity.finishWithResult();
    }
};

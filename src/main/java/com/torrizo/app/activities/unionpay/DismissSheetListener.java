/*
 * Closes the history-auth choice dialog and finishes the activity, so this option leaves the
 * screen instead of reloading questions as DialogActionListener does.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissSheetListener implements View.OnClickListener {

    final UnionPayHistoryAuthActivity activity;

    DismissSheetListener(UnionPayHistoryAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.choiceDialog.dismiss();
        activity.finishWithResult();
    }
}

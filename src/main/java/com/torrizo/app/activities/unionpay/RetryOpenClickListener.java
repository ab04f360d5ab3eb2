/*
 * Handler for the message dialog's button. It dismisses the dialog and, when built with refresh
 * true, reloads the cards with a new LoadCardsTask that is stored on the activity.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryOpenClickListener implements View.OnClickListener {

    final UnionPayOpenStateActivity activity;
    final boolean refresh;

    RetryOpenClickListener(UnionPayOpenStateActivity activity, boolean refresh) {
        this.activity= activity;
        this.refresh = refresh;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The reload sits inside this check, so a click while the dialog is null neither dismisses
        // anything nor refreshes.
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
            if (refresh) {
                activity.loadTask = activity.new LoadCardsTask(activity, activity.userId, activity.sessionId);
                activity.loadTask.execute();
            }
        }
    }
}

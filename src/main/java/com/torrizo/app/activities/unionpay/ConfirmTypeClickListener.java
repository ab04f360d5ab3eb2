/*
 * Confirm handler for a delete prompt. It closes the activity's alert dialog, then builds a
 * DeleteCardTask from the stored type code and the activity's user and session. The task is kept
 * on the activity and then run.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmTypeClickListener implements View.OnClickListener {

    final UnionPayOpenStateActivity activity;
    final String typeCode;

    ConfirmTypeClickListener(UnionPayOpenStateActivity activity, String type) {
        this.activity=activity;
        typeCode = type;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.alertDialog.dismiss();
        activity.deleteTask = activity.new DeleteCardTask(activity, "" + typeCode, activity.userId, activity.sessionId);
        activity.deleteTask.execute();
    }
}

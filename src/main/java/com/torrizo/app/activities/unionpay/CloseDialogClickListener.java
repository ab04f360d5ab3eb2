/*
 * Click handler that dismisses the activity's message dialog. A click before that dialog exists
 * does nothing. Every click is first passed to the click-tracing call.
 */
package com.torrizo.app.activities.unionpay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CloseDialogClickListener implements View.OnClickListener {

    final UnionPayOpenStateActivity activity;

    CloseDialogClickListener(UnionPayOpenStateActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.messageDialog != null) {
            activity.messageDialog.dismiss();
        }
    }

}
